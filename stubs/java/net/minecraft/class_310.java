// Stand-in for Minecraft 1.21.1's MinecraftClient (class_310): the stand-in game. It creates its
// window, options, player and sound system, runs the mods' client entrypoints, then plays the host's
// part from typed commands, one per line on standard input (see README.md).
package net.minecraft;

import com.terraformersmc.modmenu.gui.ModsScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;

public class class_310 {
    private static class_310 instance;

    public final class_746 field_1724 = new class_746(0, 64, 0, 0); // player
    public class_437 field_1755; // currentScreen
    public final class_315 field_1690 = new class_315(); // options
    public final class_327 field_1772 = new class_327(); // textRenderer
    private final class_1041 window = new class_1041(854, 480);
    private final class_1140 soundSystem = new class_1140();

    private class_310() {
        instance = this;
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
    }

    public static void main(String[] args) throws IOException {
        new class_310().run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /** getInstance */
    public static class_310 method_1551() {
        return instance;
    }

    /** getWindow */
    public class_1041 method_22683() {
        return window;
    }

    /** setScreen: null closes the open screen. */
    public void method_1507(class_437 screen) {
        // Null only clears the screen here; the game also calls removed() on the screen being
        // replaced, and shows the title screen instead of null when no world is loaded.
        field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
        System.out.println(screen == null ? "screen closed" : "screen opened: \"" + screen.method_25440().getString() + "\"");
    }

    private void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            try {
                if (!command(line)) return;
            } catch (RuntimeException e) {
                System.out.println("bad command \"" + line + "\": " + e);
            }
        }
    }

    /** One typed command; false for "quit". */
    private boolean command(String line) {
        String[] words = line.split("\\s+");
        String rest = line.substring(words[0].length()).strip();
        switch (words[0]) {
            case "player" -> {
                field_1724.moveTo(Double.parseDouble(words[1]), Double.parseDouble(words[2]),
                        Double.parseDouble(words[3]), Float.parseFloat(words[4]));
                System.out.println("player at " + words[1] + " " + words[2] + " " + words[3] + " yaw " + words[4]);
            }
            case "sound" -> {
                List<String> extra = new ArrayList<>(List.of(words).subList(6, words.length));
                boolean relative = extra.remove("relative");
                boolean noAttenuation = extra.remove("none");
                float volume = extra.isEmpty() ? 1.0f : Float.parseFloat(extra.remove(0));
                if (!extra.isEmpty()) throw new IllegalArgumentException("unexpected " + extra);
                soundSystem.method_4854(new class_1113(new class_2960(words[1]), class_3419.valueOf(words[2].toUpperCase()),
                        Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]), volume,
                        relative, noAttenuation ? class_1113.class_1114.field_5478 : class_1113.class_1114.field_5476));
                System.out.println("played " + words[1]);
            }
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    // Each tick here moves only the player and fires END_CLIENT_TICK; under Fabric
                    // API the game's client tick also fires START_CLIENT_TICK first, which nothing
                    // fires in this stub.
                    field_1724.tick();
                    ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
                }
                System.out.println("ticked " + ticks);
            }
            case "render" -> {
                System.out.println("render:");
                HudRenderCallback.EVENT.invoker().onHudRender(new class_332(), new class_9779(1.0f));
            }
            case "key" -> {
                if (!rest.matches("[A-Za-z0-9]")) throw new IllegalArgumentException("not a letter or digit: " + rest);
                // As in the game, an open screen takes the keys; else they go to the key bindings.
                System.out.println(field_1755 != null ? "key " + rest + " went to the open screen"
                        : "key " + rest + " pressed, bound to " + class_304.press(Character.toUpperCase(rest.charAt(0))));
            }
            case "swing" -> {
                field_1724.field_6252 = true;
                System.out.println("player swings");
            }
            case "f1" -> {
                field_1690.field_1842 = !field_1690.field_1842;
                System.out.println("HUD " + (field_1690.field_1842 ? "hidden" : "shown"));
            }
            case "wait" -> {
                try {
                    Thread.sleep(Long.parseLong(words[1]));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                System.out.println("waited " + words[1] + " ms");
            }
            case "screen" -> System.out.println(field_1755 == null ? "no screen open" : String.join("\n", field_1755.describe()));
            case "set" -> {
                int equals = rest.indexOf('=');
                if (equals < 0) throw new IllegalArgumentException("set LABEL = VALUE");
                System.out.println(openScreen().edit(rest.substring(0, equals).strip(), rest.substring(equals + 1).strip()));
            }
            case "reset" -> System.out.println(openScreen().edit(rest, null));
            case "save" -> click("Save");
            case "cancel" -> click("Cancel");
            case "click" -> click(rest);
            case "modmenu" -> ModsScreen.openConfigScreen(this);
            case "quit" -> {
                return false;
            }
            default -> System.out.println("unknown command: " + words[0]);
        }
        return true;
    }

    private class_437 openScreen() {
        if (field_1755 == null) throw new IllegalStateException("no screen open");
        return field_1755;
    }

    private void click(String label) {
        for (class_364 child : openScreen().children()) {
            if (child instanceof class_4185 button && button.label().equals(label)) {
                System.out.println("clicked \"" + label + "\"");
                button.press();
                return;
            }
        }
        System.out.println("no button \"" + label + "\" on this screen");
    }
}
