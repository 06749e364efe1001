// Stand-in for Minecraft 1.21.1's BufferRenderer (class_286), a renderer stand-in: it prints each
// quad it would draw.
package net.minecraft;

public final class class_286 {
    private class_286() {
    }

    /** drawWithGlobalProgram */
    public static void method_43433(class_287 built) {
        for (int i = 0; i + 4 <= built.vertices.size(); i += 4) {
            System.out.println("  quad " + String.join(" ", built.vertices.subList(i, i + 4))
                    + " color " + class_332.color(built.color));
        }
    }
}
