// Stand-in for Minecraft 1.21.1's GameRenderer (class_757): its shaders are only names here.
package net.minecraft;

public final class class_757 {
    private class_757() {
    }

    /** getPositionColorProgram */
    public static String method_34540() {
        return "position_color";
    }
}
