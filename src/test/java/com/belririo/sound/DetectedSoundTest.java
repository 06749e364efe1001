/*
 * Checks how extractFriendlyName turns sound ids into display names. A name comes from a
 * translation where one exists, else from a fixed name, else from the second dot-separated segment
 * with underscores turned into spaces.
 */
package com.belririo.sound;

import static com.belririo.sound.DetectedSound.extractFriendlyName;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The translations come from the test's assets/minecraft/lang/en_us.json. */
class DetectedSoundTest {
    @Test
    void translatesEntityBlockAndSubtitleKeys() {
        assertEquals("Iron Golem", extractFriendlyName("minecraft:entity.iron_golem.hurt"));
        assertEquals("Note Block", extractFriendlyName("minecraft:block.note_block.harp"));
        assertEquals("Eerie noise", extractFriendlyName("minecraft:ambient.cave"));
    }

    @Test
    void fallsBackToFixedNamesAndTheSecondSegment() {
        assertEquals("Explosion", extractFriendlyName("minecraft:entity.generic.explode"));
        assertEquals("Lightning", extractFriendlyName("minecraft:entity.lightning_bolt.thunder"));
        assertEquals("Snow golem", extractFriendlyName("minecraft:entity.snow_golem.shoot"));
        // An id without a namespace is handled the same way.
        assertEquals("Ghast", extractFriendlyName("entity.ghast.warn"));
        // The second segment of "a..b" is empty, so the name is empty.
        assertEquals("", extractFriendlyName("mymod:a..b"));
        // With no dot, the whole path is used, with its underscore replaced by a space.
        assertEquals("weird sound", extractFriendlyName("mymod:weird_sound"));
    }
}
