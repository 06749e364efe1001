// Stand-in for Minecraft 1.21.1's RenderTickCounter (class_9779): a fixed tick delta.
package net.minecraft;

public class class_9779 {
    private final float tickDelta;

    public class_9779(float tickDelta) {
        this.tickDelta = tickDelta;
    }

    /** getTickDelta */
    public float method_60637(boolean ignoreFreeze) {
        return tickDelta;
    }
}
