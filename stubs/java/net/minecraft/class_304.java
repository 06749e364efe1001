// Stand-in for Minecraft 1.21.1's KeyBinding (class_304): counts the presses of its key until they
// are consumed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
    private static final List<class_304> ALL = new ArrayList<>();

    private final String translationKey;
    private final int code;
    private final String category;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, String category) {
        this.translationKey = translationKey;
        this.code = code;
        this.category = category;
        ALL.add(this);
    }

    /** A key went down: every binding on that key code counts one press. Returns those bindings. */
    public static List<class_304> press(int code) {
        List<class_304> bound = new ArrayList<>();
        for (class_304 binding : ALL) {
            if (binding.code == code) {
                binding.timesPressed++;
                bound.add(binding);
            }
        }
        return bound;
    }

    /** wasPressed: true once for each press not yet consumed. */
    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    @Override
    public String toString() {
        return class_1074.method_4662(translationKey) + " (" + class_1074.method_4662(category) + ")";
    }
}
