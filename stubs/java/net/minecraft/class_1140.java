// Stand-in for Minecraft 1.21.1's SoundSystem (class_1140): it plays nothing, it only takes the call
// that the mod's SoundSystemMixin is woven into.
package net.minecraft;

public class class_1140 {
    /** play */
    public void method_4854(class_1113 sound) {
    }
}
