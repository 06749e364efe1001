// Stand-in for Cloth Config's entries and their builders, in one class: an entry holds its value as
// typed, and tells whether it can be saved.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.class_2561;

public class ConfigEntry<T extends Comparable<T>> {
    private final class_2561 label;
    /** A slider keeps a typed number within min and max; any other entry shows an error instead. */
    private final boolean clamped;
    private final Function<String, T> parser;
    private final Function<T, String> formatter;
    private String text;
    private T defaultValue;
    private T min;
    private T max;
    private Consumer<T> saveConsumer = value -> { };

    ConfigEntry(class_2561 label, T value, boolean clamped, Function<String, T> parser, Function<T, String> formatter) {
        this.label = label;
        this.clamped = clamped;
        this.parser = parser;
        this.formatter = formatter;
        this.text = formatter.apply(value);
    }

    public ConfigEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public ConfigEntry<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public ConfigEntry<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public ConfigEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public ConfigEntry<T> build() {
        return this;
    }

    public String getLabel() {
        return label.getString();
    }

    /** Takes a typed value. */
    public void set(String typed) {
        text = typed;
        if (clamped) {
            try {
                T value = parser.apply(typed);
                text = formatter.apply(value.compareTo(min) < 0 ? min : value.compareTo(max) > 0 ? max : value);
            } catch (IllegalArgumentException unreadable) {
                // stays as typed, and getError says why
            }
        }
    }

    /** Puts the default value back. */
    public void reset() {
        if (defaultValue != null) text = formatter.apply(defaultValue);
    }

    /** Why the value as typed cannot be saved, or null. */
    public String getError() {
        try {
            T value = parser.apply(text);
            if (min != null && value.compareTo(min) < 0) return "below the minimum " + formatter.apply(min);
            if (max != null && value.compareTo(max) > 0) return "above the maximum " + formatter.apply(max);
            return null;
        } catch (IllegalArgumentException e) {
            return "cannot read \"" + text + "\"";
        }
    }

    /** Hands the value to the save consumer. */
    public void save() {
        saveConsumer.accept(parser.apply(text));
    }

    @Override
    public String toString() {
        String error = getError();
        return getLabel() + ": " + text + (error == null ? "" : "  (error: " + error + ")");
    }
}
