// Stand-in for Cloth Config's ConfigEntryBuilder: the four kinds of entry the mod uses.
package me.shedaniel.clothconfig2.api;

import net.minecraft.class_2561;

public class ConfigEntryBuilder {
    ConfigEntryBuilder() {
    }

    public ConfigEntry<Boolean> startBooleanToggle(class_2561 label, boolean value) {
        return new ConfigEntry<>(label, value, false, text -> switch (text) {
            case "true" -> true;
            case "false" -> false;
            default -> throw new IllegalArgumentException(text);
        }, String::valueOf);
    }

    /** A slider holds a value from min to max, both included. */
    public ConfigEntry<Integer> startIntSlider(class_2561 label, int value, int min, int max) {
        return new ConfigEntry<>(label, value, true, Integer::valueOf, String::valueOf).setMin(min).setMax(max);
    }

    public ConfigEntry<Float> startFloatField(class_2561 label, float value) {
        return new ConfigEntry<>(label, value, false, Float::valueOf, String::valueOf);
    }

    /** A colour as 24-bit RGB, shown and typed as #RRGGBB. */
    public ConfigEntry<Integer> startColorField(class_2561 label, int value) {
        return new ConfigEntry<>(label, value, false, text -> {
            if (!text.matches("#?[0-9A-Fa-f]{6}")) throw new IllegalArgumentException(text);
            return Integer.parseInt(text.replace("#", ""), 16);
        }, rgb -> String.format("#%06X", rgb));
    }
}
