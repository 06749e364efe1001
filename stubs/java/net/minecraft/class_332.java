// Stand-in for Minecraft 1.21.1's DrawContext (class_332), a renderer stand-in: it draws nothing and
// prints each thing it would draw, in screen coordinates after the matrix stack.
package net.minecraft;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class class_332 {
    private final class_4587 matrices = new class_4587();

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        Matrix4f matrix = matrices.method_23760().method_23761();
        System.out.println("  fill " + point(matrix, x1, y1) + " to " + point(matrix, x2, y2) + " color " + color(color));
    }

    /** drawText */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        System.out.println("  text \"" + text + "\" at " + point(matrices.method_23760().method_23761(), x, y)
                + " color " + color(color) + (shadow ? " shadow" : ""));
        return x + textRenderer.method_1727(text);
    }

    static String point(Matrix4f matrix, float x, float y) {
        Vector3f screen = matrix.transformPosition(x, y, 0, new Vector3f());
        return String.format("%.1f,%.1f", screen.x, screen.y);
    }

    static String color(int argb) {
        return String.format("#%08X", argb);
    }
}
