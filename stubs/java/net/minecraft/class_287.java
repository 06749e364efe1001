// Stand-in for Minecraft 1.21.1's BufferBuilder (class_287), a renderer stand-in: it keeps each
// vertex in screen coordinates with its colour, and is its own built buffer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;

public class class_287 {
    final List<String> vertices = new ArrayList<>();
    int color;

    /** vertex */
    public class_287 method_22918(Matrix4f matrix, float x, float y, float z) {
        vertices.add(class_332.point(matrix, x, y));
        return this;
    }

    /** color: one for the whole buffer, as the mod gives every vertex the same */
    public class_287 method_39415(int argb) {
        this.color = argb;
        return this;
    }

    /** end */
    public class_287 method_60800() {
        return this;
    }
}
