/*
 * Feeds sound instances straight to a SoundTracker, with no game running, and checks which sounds
 * it keeps. It checks the filters, the merging of repeats, the cap on how many are shown and
 * removal on expiry. The tracker is built from the config field, and tests change limits on that
 * same object before playing, which the tracker then obeys.
 */
package com.belririo.sound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belririo.config.ModConfig;

import java.util.List;

import net.minecraft.class_1113;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_746;

import org.junit.jupiter.api.Test;

class SoundTrackerTest {
    /**
     * The tests change this object after the tracker is built, so the tracker must read its limits
     * each time rather than copy them.
     */
    private final ModConfig config = new ModConfig();
    private final SoundTracker tracker = new SoundTracker(config);

    private void play(String id, class_3419 category, double x, boolean relative, class_1113.class_1114 attenuation) {
        tracker.onSoundPlayed(new class_1113(new class_2960(id), category, x, 64, 0, 1.0f, relative, attenuation));
    }

    private void play(String id, double x) {
        // The default sound is hostile, not relative and uses attenuation field_5476, so only its
        // distance decides whether it is kept.
        play(id, class_3419.HOSTILE, x, false, class_1113.class_1114.field_5476);
    }

    private List<String> names() {
        return tracker.getActiveSounds().stream().map(DetectedSound::getFriendlyName).toList();
    }

    @Test
    void dropsSoundsTheFiltersReject() {
        // The tick gives the tracker a player at 0, 64, 0 before the sounds, so distances are
        // measured from there.
        tracker.tick(new class_746(0, 64, 0, 0));
        play("minecraft:entity.cow.ambient", class_3419.NEUTRAL, 5, true, class_1113.class_1114.field_5476);
        play("minecraft:entity.pig.ambient", class_3419.NEUTRAL, 5, false, class_1113.class_1114.field_5478);
        play("minecraft:music.game", class_3419.MUSIC, 5, false, class_1113.class_1114.field_5476);
        // The bat at 0.5 blocks is too close and is dropped, the ghast at 49 is past the default
        // 48, and the zombie at exactly 48 is kept, so the limit is inclusive.
        play("minecraft:entity.bat.ambient", 0.5);
        play("minecraft:entity.ghast.ambient", 49);
        play("minecraft:entity.zombie.ambient", 48);
        assertEquals(List.of("Zombie"), names());
    }

    @Test
    void mergesTheSameNameWithinSixBlocksAndMovesItToTheEnd() {
        play("minecraft:entity.zombie.ambient", 10);
        play("minecraft:entity.skeleton.ambient", 20);
        // The hurt sound at 15 is 5 blocks from the zombie at 10, so it merges into that entry,
        // which moves to the end and takes the new x.
        play("minecraft:entity.zombie.hurt", 15);
        assertEquals(List.of("Skeleton", "Zombie"), names());
        assertEquals(15, tracker.getActiveSounds().get(1).getX());
        // At 21 the zombie is exactly 6 blocks from the one at 15, which is not close enough to
        // merge, so a second entry is added.
        play("minecraft:entity.zombie.ambient", 21);
        assertEquals(List.of("Skeleton", "Zombie", "Zombie"), names());
    }

    @Test
    void dropsTheOldestBeyondTheCap() {
        // With a cap of 2, the third sound pushes out the oldest, the zombie.
        config.maxDisplayedSounds = 2;
        play("minecraft:entity.zombie.ambient", 10);
        play("minecraft:entity.skeleton.ambient", 10);
        play("minecraft:entity.spider.ambient", 10);
        assertEquals(List.of("Skeleton", "Spider"), names());
    }

    @Test
    void tickRemovesExpiredSounds() throws InterruptedException {
        config.soundDisplayDurationMs = 1;
        play("minecraft:entity.zombie.ambient", 10);
        Thread.sleep(5);
        // Reading the list does not prune it; only tick removes the expired sound.
        assertEquals(1, tracker.getActiveSounds().size());
        tracker.tick(new class_746(0, 64, 0, 0));
        assertTrue(tracker.getActiveSounds().isEmpty());
    }
}
