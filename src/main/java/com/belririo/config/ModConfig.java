/*
 * Holds every setting as a public field with its default, and reads and writes them as
 * pretty-printed JSON in the loader's config directory. BelriRioMod calls load at startup, and
 * load always leaves a file on disk: either the parsed one rewritten or a fresh default. The
 * config screen calls save after edits. Colours are stored as hex strings and turned into opaque
 * ARGB ints on demand.
 */
package com.belririo.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belririo.BelriRioMod;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String CONFIG_FILE = "belririo.json";

    // Detection settings
    public int maxDetectionDistance = 48;
    public int maxDisplayedSounds = 5;
    public int soundDisplayDurationMs = 4000;
    public List<String> enabledCategories = Arrays.asList(
            "HOSTILE", "NEUTRAL", "PLAYERS", "BLOCKS", "AMBIENT", "WEATHER"
    );

    // Visual settings
    public String arrowColor = "#00FF88";
    public float arrowBaseSize = 16.0f;
    public float arrowMaxSize = 18.0f;
    public float arrowMinSize = 6.0f;
    public float hudMargin = 30.0f;
    public boolean showDistance = true;
    public boolean showSoundName = true;
    public float backgroundOpacity = 0.6f;
    public float textScale = 1.0f;
    public boolean rgbMode = false;
    public int radarOffsetX = 0;
    public int radarOffsetY = 0;
    public boolean enableCombatFade = true;
    public float combatFadeOpacity = 0.2f;

    // Color per category (hex)
    public String hostileColor = "#FF4444";
    public String neutralColor = "#FFAA00";
    public String playersColor = "#44AAFF";
    public String blocksColor = "#FF8800";
    public String ambientColor = "#44FF44";
    public String weatherColor = "#8888FF";

    public static ModConfig load() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path configFile = configDir.resolve(CONFIG_FILE);

        if (Files.exists(configFile)) {
            try {
                String json = Files.readString(configFile);
                ModConfig config = GSON.fromJson(json, ModConfig.class);
                if (config != null) {
                    // Rewriting right after a successful parse adds any field absent from the old
                    // file, since Gson keeps the field initializer values for keys the JSON lacks.
                    config.save(); // write back to pick up new fields
                    return config;
                }
            } catch (Exception e) {
                // A read or parse failure falls through to the defaults below, whose save
                // overwrites the unreadable file.
                BelriRioMod.LOGGER.error("[BelriRio] Failed to load config, using defaults", e);
            }
        }

        ModConfig config = new ModConfig();
        config.save();
        return config;
    }

    public void save() {
        Path configDir = FabricLoader.getInstance().getConfigDir();
        Path configFile = configDir.resolve(CONFIG_FILE);

        try {
            Files.createDirectories(configDir);
            Files.writeString(configFile, GSON.toJson(this));
        } catch (IOException e) {
            // Write failures are only logged; the in-memory values stay in effect for this
            // session.
            BelriRioMod.LOGGER.error("[BelriRio] Failed to save config", e);
        }
    }

    public int getColorForCategory(String category) {
        // Matching is case-insensitive, and any unknown name falls back to arrowColor; category
        // must not be null.
        String hex = switch (category.toUpperCase()) {
            case "HOSTILE" -> hostileColor;
            case "NEUTRAL" -> neutralColor;
            case "PLAYERS" -> playersColor;
            case "BLOCKS" -> blocksColor;
            case "AMBIENT" -> ambientColor;
            case "WEATHER" -> weatherColor;
            default -> arrowColor;
        };
        return parseHexColor(hex);
    }

    public static int parseHexColor(String hex) {
        try {
            hex = hex.replace("#", "");
            int rgb = Integer.parseInt(hex, 16);
            // Forces full opacity, so "#44AAFF" becomes 0xFF44AAFF. Text that is not hex, a null
            // string, or a value beyond Integer.parseInt's range lands in the catch and yields the
            // fallback colour.
            return 0xFF000000 | rgb;
        } catch (Exception e) {
            return 0xFF00FF88;
        }
    }
}
