// Stand-in for Cloth Config's config screen: its entries are edited by the game's "set" and "reset"
// commands; Save hands every value to its save consumer, runs the saving runnable and returns to the
// parent, unless an entry has an error; Cancel returns to the parent without saving.
package me.shedaniel.clothconfig2.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntry;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ClothConfigScreen extends class_437 {
    private final class_437 parent;
    private final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_437 parent, class_2561 title, Collection<ConfigCategory> categories, Runnable savingRunnable) {
        super(title);
        this.parent = parent;
        this.categories = new ArrayList<>(categories);
        this.savingRunnable = savingRunnable;
    }

    @Override
    protected void method_25426() {
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> close())
                .method_46434(field_22789 / 2 - 154, field_22790 - 26, 150, 20).method_46431());
        method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> save())
                .method_46434(field_22789 / 2 + 4, field_22790 - 26, 150, 20).method_46431());
        super.method_25426();
    }

    private void save() {
        for (ConfigEntry<?> entry : entries()) {
            // The first entry with an error is printed and the screen stays open; Cloth Config
            // itself disables its Save button while any entry has an error, so no click can reach
            // this point there.
            if (entry.getError() != null) {
                System.out.println("cannot save: " + entry);
                return;
            }
        }
        entries().forEach(ConfigEntry::save);
        savingRunnable.run();
        close();
    }

    private List<ConfigEntry<?>> entries() {
        return categories.stream().<ConfigEntry<?>>flatMap(category -> category.getEntries().stream()).toList();
    }

    private void close() {
        field_22787.method_1507(parent);
    }

    @Override
    public String edit(String label, String value) {
        for (ConfigEntry<?> entry : entries()) {
            if (entry.getLabel().equals(label)) {
                if (value == null) entry.reset(); else entry.set(value);
                return entry.toString();
            }
        }
        return super.edit(label, value);
    }

    @Override
    public List<String> describe() {
        List<String> lines = super.describe();
        List<String> entries = new ArrayList<>();
        for (ConfigCategory category : categories) {
            entries.add("  [" + category.getName().getString() + "]");
            category.getEntries().forEach(entry -> entries.add("    " + entry));
        }
        lines.addAll(1, entries);
        return lines;
    }
}
