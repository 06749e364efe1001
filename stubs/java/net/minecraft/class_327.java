// Stand-in for Minecraft 1.21.1's TextRenderer (class_327): a fixed-width font, every character 6
// pixels wide (the default font's usual 5 plus 1 of spacing).
package net.minecraft;

public class class_327 {
    /** getWidth */
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
