// Stand-in for Minecraft 1.21.1's InputUtil (class_3675): only the key type the mod names.
package net.minecraft;

public final class class_3675 {
    private class_3675() {
    }

    /** Stand-in for InputUtil.Type. */
    public enum class_307 { field_1668 } // KEYSYM
}
