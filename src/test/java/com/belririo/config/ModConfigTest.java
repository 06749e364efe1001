/*
 * Checks that ModConfig.load reads config/belririo.json under the game directory set on the
 * FabricLoader singleton. A missing or unreadable file gives defaults, missing keys keep their
 * defaults, and the file is written back in full. It also checks how hex colours and category
 * colours are read.
 */
package com.belririo.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModConfigTest {
    @TempDir
    Path gameDir;
    private Path file;

    @BeforeEach
    void setGameDir() {
        // The loader is a single shared instance, so each test must point it at its own temporary
        // directory before calling load.
        FabricLoader.getInstance().setGameDir(gameDir);
        file = gameDir.resolve("config/belririo.json");
    }

    @Test
    void writesDefaultsWhenMissingOrMalformed() throws Exception {
        assertEquals(48, ModConfig.load().maxDetectionDistance);
        assertTrue(Files.readString(file).contains("\"maxDetectionDistance\": 48"));

        // The file now exists but is not JSON; load must still give defaults and overwrite it with
        // them.
        Files.writeString(file, "{ not json");
        assertEquals(5, ModConfig.load().maxDisplayedSounds);
        assertTrue(Files.readString(file).contains("\"maxDisplayedSounds\": 5"));
    }

    @Test
    void readsSavedValuesAndKeepsDefaultsForMissingKeys() throws Exception {
        Files.createDirectories(file.getParent());
        // Only two keys are given; every other field keeps its default and is added to the file on
        // load.
        Files.writeString(file, "{\"maxDetectionDistance\": 20, \"hostileColor\": \"#123456\"}");
        ModConfig config = ModConfig.load();
        assertEquals(20, config.maxDetectionDistance);
        // A six-digit colour gains an opaque alpha byte: "#123456" becomes 0xFF123456.
        assertEquals(0xFF123456, config.getColorForCategory("hostile"));
        assertEquals(4000, config.soundDisplayDurationMs);
        assertTrue(Files.readString(file).contains("\"soundDisplayDurationMs\": 4000"));
    }

    @Test
    void parsesHexColoursAndFallsBack() {
        ModConfig config = new ModConfig();
        assertEquals(0xFF44AAFF, ModConfig.parseHexColor("#44AAFF"));
        // Text that cannot be read, and null, both fall back to 0xFF00FF88.
        assertEquals(0xFF00FF88, ModConfig.parseHexColor("zz"));
        assertEquals(0xFF00FF88, ModConfig.parseHexColor(null));
        // Category lookup ignores case, and the music category gets the same colour as the
        // fallback.
        assertEquals(0xFF8888FF, config.getColorForCategory("WEATHER"));
        assertEquals(0xFF00FF88, config.getColorForCategory("MUSIC"));
    }
}
