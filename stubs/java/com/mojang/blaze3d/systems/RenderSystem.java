// Stand-in for Blaze3D's RenderSystem (Minecraft 1.21.1): the renderer stand-in keeps no GL state,
// so these calls do nothing.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void setShader(Supplier<?> shader) {
    }
}
