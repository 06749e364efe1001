// Stand-in for Minecraft 1.21.1's Tessellator (class_289), a renderer stand-in.
package net.minecraft;

public class class_289 {
    private static final class_289 INSTANCE = new class_289();

    /** getInstance */
    public static class_289 method_1348() {
        return INSTANCE;
    }

    /** begin: the stand-in has one mode (quads) and one format (position and colour). */
    public class_287 method_60827(class_293.class_5596 drawMode, class_293 format) {
        return new class_287();
    }
}
