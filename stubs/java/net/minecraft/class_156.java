// Stand-in for Minecraft 1.21.1's Util (class_156): its operating system opens nothing, it prints the
// URL it is asked to open.
package net.minecraft;

public final class class_156 {
    private class_156() {
    }

    /** getOperatingSystem */
    public static class_158 method_668() {
        return class_158.INSTANCE;
    }

    /** Stand-in for Util.OperatingSystem. */
    public enum class_158 {
        INSTANCE;

        /** open */
        public void method_670(String url) {
            System.out.println("open URL: " + url);
        }
    }
}
