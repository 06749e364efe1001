// Stand-in for Cloth Config's ConfigCategory: a named list of entries.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;

/**
 * Cloth Config's ConfigCategory is an interface; this stub is a plain class.
 */
public class ConfigCategory {
    private final class_2561 name;
    private final List<ConfigEntry<?>> entries = new ArrayList<>();

    ConfigCategory(class_2561 name) {
        this.name = name;
    }

    public ConfigCategory addEntry(ConfigEntry<?> entry) {
        entries.add(entry);
        return this;
    }

    public class_2561 getName() {
        return name;
    }

    public List<ConfigEntry<?>> getEntries() {
        return entries;
    }
}
