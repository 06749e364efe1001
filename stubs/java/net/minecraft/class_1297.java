// Stand-in for Minecraft 1.21.1's Entity (class_1297): its position.
package net.minecraft;

public class class_1297 {
    protected double x, y, z;

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
}
