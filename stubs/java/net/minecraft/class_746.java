// Stand-in for Minecraft 1.21.1's ClientPlayerEntity (class_746), with the LivingEntity and
// PlayerEntity members the mod reads flattened into it.
package net.minecraft;

public class class_746 extends class_1297 {
    public double field_6014, field_6036, field_5969; // prevX, prevY, prevZ
    public float field_5982; // prevYaw
    public boolean field_6252; // handSwinging
    public int field_6235; // hurtTime
    private float yaw;

    public class_746(double x, double y, double z, float yaw) {
        moveTo(x, y, z, yaw);
        tick();
    }

    /** Moves the player; the previous position and yaw follow on the next tick. */
    public void moveTo(double x, double y, double z, float yaw) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    /** The start of a tick: the current position and yaw become the previous ones, a swing ends. */
    public void tick() {
        field_6014 = x;
        field_6036 = y;
        field_5969 = z;
        field_5982 = yaw;
        field_6252 = false;
    }

    /** getYaw */
    public float method_36454() { return yaw; }

    /** isUsingItem: the stand-in player never uses an item. */
    public boolean method_6115() { return false; }
}
