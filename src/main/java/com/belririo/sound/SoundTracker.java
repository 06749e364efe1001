package com.belririo.sound;

import com.belririo.config.ModConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.class_1113;
import net.minecraft.class_746;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Central game sound tracker that receives played sounds and maintains
 * a deduplicated list of nearby sounds.
 *
 * <p>Deduplication keeps the list manageable so the HUD isn't overwhelmed.
 * Sounds are deduped by friendly name + rough position.</p>
 */
public class SoundTracker {

    /** Logger for this module */
    private static final Logger LOGGER = LoggerFactory.getLogger("BelriRio-Tracker");

    /** The active configuration used for filtering sounds. */
    private final ModConfig config;

    /** The list of currently active detected sounds (most recent at end).
     *  Thread-safe list. */
    private final CopyOnWriteArrayList<DetectedSound> activeSounds =
        new CopyOnWriteArrayList<>();

    /**
     * This is set only by tick. Until the first tick it is null and the distance filter is
     * skipped.
     */
    private class_746 cachedPlayer;

    private static final long SAME_SOUND_COOLDOWN_MS = 500L;

    private int totalSoundsReceived = 0;
    /**
     * This counts only new entries, never refreshes of existing ones.
     */
    private int totalSoundsAccepted = 0;

    /** Creates a new SoundTracker with the given config reference. */
    public SoundTracker(ModConfig config) {
        this.config = config;
        LOGGER.info("[BelriRio-Tracker] Tracker created with config: " +
                    "maxDist={}, maxSounds={}, categories={}",
                    config.maxDetectionDistance, config.maxDisplayedSounds,
                    config.enabledCategories);
    }

    // ============================================================
    //  Sound Recording
    // ============================================================

    /**
     * Called when any sound starts playing in the world.
     * Filters by config settings and adds/deduplicates into the active list.
     */
    public void onSoundPlayed(class_1113 sound) {
        totalSoundsReceived++;

        String soundId;
        String categoryName;
        boolean isRelative;
        class_1113.class_1114 attenuation;
        double sx, sy, sz;
        float volume;

        // If reading any property throws, the sound is dropped. It is still counted as received.
        try {
            soundId = sound.method_4775().toString();
            categoryName = sound.method_4774().name();
            isRelative = sound.method_4787();
            attenuation = sound.method_4777();
            sx = sound.method_4784();
            sy = sound.method_4779();
            sz = sound.method_4778();
            volume = sound.method_4781();
        } catch (Exception e) {
            return;
        }

        // Skip sounds that are local to the player (UI, etc.)
        if (isRelative) return;
        
        // Skip sounds without attenuation
        if (attenuation == class_1113.class_1114.field_5478) return;

        // Category filter
        if (!config.enabledCategories.contains(categoryName)) return;

        // Distance check if player is available
        if (cachedPlayer != null) {
            // This is a full 3D distance. Sounds closer than 1 block or beyond
            // maxDetectionDistance are discarded.
            double dx = sx - cachedPlayer.method_23317();
            double dy = sy - cachedPlayer.method_23318();
            double dz = sz - cachedPlayer.method_23321();
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            if (dist > config.maxDetectionDistance) return;
            // Skip sounds within one block of our own position
            if (dist < 1.0) return;
        }

        // This is the dedup key, so different sound IDs sharing a friendly name merge into one
        // entry.
        String friendlyName = DetectedSound.extractFriendlyName(soundId);

        // Dedup: check if we already have this sound type nearby
        for (DetectedSound active : activeSounds) {
            if (active.getFriendlyName().equals(friendlyName)) {
                double posDiff = active.distanceToPos(sx, sy, sz);
                // A sound within 6 blocks of the entry's last detected position updates that entry
                // instead of adding a new one.
                if (posDiff < 6.0) {
                    active.refresh(sx, sy, sz, volume);
                    // Move to end (most recent)
                    activeSounds.remove(active);
                    // Re-appending keeps the list ordered from least to most recently heard, which
                    // the cap below relies on. The loop iterates a snapshot, so this change does
                    // not disturb it.
                    activeSounds.add(active);
                    return;
                }
            }
        }

        // New sound - add it
        DetectedSound detected = new DetectedSound(
            soundId, categoryName, sx, sy, sz, volume,
            config.soundDisplayDurationMs);
        // New entries go at the end, so index 0 is always the entry heard longest ago.
        activeSounds.add(detected);
        totalSoundsAccepted++;

        // Cap at max displayed sounds
        while (activeSounds.size() > config.maxDisplayedSounds) {
            // The entries evicted are the ones not heard for the longest time.
            activeSounds.remove(0); // remove oldest
        }
    }

    // ============================================================
    //  Ticking
    // ============================================================

    /**
     * Called every client tick. Cleans up expired sound entries.
     */
    public void tick(class_746 player) {
        this.cachedPlayer = player;

        // Expired entries are removed only here. Between ticks they stay in the list at opacity 0.
        activeSounds.removeIf(DetectedSound::isExpired);
    }

    // ============================================================
    //  Accessors
    // ============================================================

    /** Returns an unmodifiable list of all currently active detected sounds. */
    public List<DetectedSound> getActiveSounds() {
        // The copy freezes the contents, so later additions or removals do not show in the
        // returned list.
        return Collections.unmodifiableList(new ArrayList<>(activeSounds));
    }

    /** Clears all tracked sounds. */
    public void clear() {
        activeSounds.clear();
    }
}
