// Stand-in for Minecraft 1.21.1's Screen (class_437): a title, a size and its widgets, printed by
// the game's "screen" command instead of drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected final class_2561 title;
    protected class_310 field_22787; // client
    public int field_22789; // width
    public int field_22790; // height
    private final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    /** getTitle */
    public class_2561 method_25440() {
        return title;
    }

    /** addDrawableChild */
    protected <T extends class_364 & class_4068 & class_6379> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /** init(client, width, height): sizes the screen and builds its widgets anew. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        children.clear();
        method_25426();
    }

    /** init */
    protected void method_25426() {
    }

    /** The widgets, in the order they were added. */
    public List<class_364> children() {
        return children;
    }

    /**
     * The game's "set LABEL = VALUE" (or "reset LABEL" when value is null): what the screen shows
     * for that entry afterwards. A plain screen has no entries.
     */
    public String edit(String label, String value) {
        return "no entry \"" + label + "\" on this screen";
    }

    /** What the game's "screen" command prints: the title, then one line per widget. */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        lines.add("screen \"" + title.getString() + "\" " + field_22789 + "x" + field_22790);
        children.forEach(child -> lines.add("  " + child));
        return lines;
    }
}
