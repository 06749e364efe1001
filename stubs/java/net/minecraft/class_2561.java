// Stand-in for Minecraft 1.21.1's Text (class_2561): a literal string or a translation key.
package net.minecraft;

public final class class_2561 {
    private final String key;
    private final boolean translatable;

    private class_2561(String key, boolean translatable) {
        this.key = key;
        this.translatable = translatable;
    }

    /** translatable */
    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    /** literal */
    public static class_2561 method_43470(String string) {
        return new class_2561(string, false);
    }

    public String getString() {
        return translatable ? class_1074.method_4662(key) : key;
    }
}
