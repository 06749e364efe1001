// Stand-in for Minecraft 1.21.1's Drawable (class_4068), a marker here.
package net.minecraft;

public interface class_4068 {
}
