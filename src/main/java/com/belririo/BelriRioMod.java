/*
 * Client-side entry point that loads the saved settings and builds the sound tracker and HUD
 * renderer around that one ModConfig object. It then hooks them into the client's end-of-tick and
 * HUD render events. The instance is kept in a static field so the config screen can reach the
 * same config through getInstance, which returns null until onInitializeClient runs. Each tick
 * first handles the V binding by opening the config screen, then advances the tracker; drawing is
 * left to the renderer on every HUD frame.
 */
package com.belririo;

import com.belririo.config.ConfigScreen;
import com.belririo.config.ModConfig;
import com.belririo.render.SoundHudRenderer;
import com.belririo.sound.SoundTracker;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BelriRioMod implements ClientModInitializer {

    public static final String MOD_ID = "belririo";
    public static final Logger LOGGER = LoggerFactory.getLogger("BelriRio");

    private static BelriRioMod instance;
    private ModConfig config;
    private SoundTracker soundTracker;
    private SoundHudRenderer hudRenderer;

    @Override
    public void onInitializeClient() {
        // Stored before anything else, but getConfig still returns null until the load below
        // finishes, so nothing may build the config screen before then.
        instance = this;

        LOGGER.info("========================================");
        LOGGER.info("[BelriRio] >>> MOD INITIALIZING <<<");
        LOGGER.info("========================================");

        // Load config
        config = ModConfig.load();
        LOGGER.info("[BelriRio] Config loaded OK:");
        LOGGER.info("[BelriRio]   maxDetectionDistance = {}", config.maxDetectionDistance);
        LOGGER.info("[BelriRio]   maxDisplayedSounds = {}", config.maxDisplayedSounds);
        LOGGER.info("[BelriRio]   enabledCategories = {}", config.enabledCategories);
        LOGGER.info("[BelriRio]   soundDisplayDurationMs = {}", config.soundDisplayDurationMs);

        // Initialize systems
        soundTracker = new SoundTracker(config);
        // The renderer takes the tracker, so the tracker must be created first; both are given the
        // same config object that ConfigScreen later edits in place.
        hudRenderer = new SoundHudRenderer(config, soundTracker);

        LOGGER.info("[BelriRio] SoundTracker and HudRenderer created OK");

        // Register config screen keybind (V key)
        class_304 configKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.belririo.config",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                "category.belririo.general"
        ));

        // Tick event — track sounds, check config key
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // This is a loop rather than an if, so each time this check returns true within one
            // tick the screen is built and opened again, with client.field_1755 as its parent.
            while (configKey.method_1436()) {
                client.method_1507(ConfigScreen.build(client.field_1755));
            }

            // Ticking is skipped while this field is null, so the tracker is only ever handed a
            // non-null value.
            if (client.field_1724 != null) {
                soundTracker.tick(client.field_1724);
            }
        });
        LOGGER.info("[BelriRio] ClientTickEvents.END_CLIENT_TICK registered OK");

        // HUD render event
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            hudRenderer.render(drawContext, tickCounter);
        });
        LOGGER.info("[BelriRio] HudRenderCallback registered OK");

        LOGGER.info("========================================");
        LOGGER.info("[BelriRio] >>> MOD READY <<<");
        LOGGER.info("========================================");
    }

    public static BelriRioMod getInstance() {
        return instance;
    }

    public ModConfig getConfig() {
        return config;
    }

    public SoundTracker getSoundTracker() {
        return soundTracker;
    }
}
