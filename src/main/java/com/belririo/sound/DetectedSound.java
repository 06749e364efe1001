package com.belririo.sound;

import net.minecraft.class_1074;
import net.minecraft.class_1297;

/**
 * Represents a single sound detected near the player.
 *
 * <p>Each DetectedSound tracks the world position of the sound, its category,
 * volume, the time it was last detected, and a human-friendly name derived
 * from its sound ID.</p>
 */
public class DetectedSound {

    /** The resource location ID of the sound (e.g., "minecraft:entity.zombie.ambient") */
    private final String soundId;

    /** The detected sound category as a string name (e.g., "HOSTILE", "PERMANENT") */
    private final String category;

    /** A human-friendly display name derived from the sound ID. */
    private final String friendlyName;

    /** The X, Y, Z world-space position of this sound (last known) */
    private double x, y, z;

    /** The *visual* position we animate towards (smooth interpolation target). */
    public double visualX, visualY, visualZ;

    /** How loud this sound is */
    private float volume;

    /** The system time (System.currentTimeMillis) when this sound was last detected */
    private long createdAt;

    /** The display duration in milliseconds (after which the marker fades) */
    private final int displayDurationMs;

    /**
     * Creates a new DetectedSound with all required fields.
     *
     * @param soundId           The sound registry ID string
     * @param category          The sound category string name
     * @param x, y, z           The world position of the sound
     * @param volume           The sound's volume level (0.0 - 1.0+)
     * @param displayDurationMs How long to show the marker on screen
     */
    public DetectedSound(String soundId, String category, double x, double y, double z,
                         float volume, int displayDurationMs) {
        this.soundId = soundId;
        this.category = category;
        this.x = x;
        this.y = y;
        this.z = z;
        // The visual position starts at the detected spot. refresh moves only x, y and z and never
        // touches the visual fields.
        this.visualX = x;
        this.visualY = y;
        this.visualZ = z;
        this.volume = volume;
        // This timestamp is reset by refresh, so a sound that keeps being heard never reaches its
        // expiry.
        this.createdAt = System.currentTimeMillis();
        this.displayDurationMs = displayDurationMs;
        // The name is fixed at construction. SoundTracker deduplicates on this value, so two IDs
        // with the same name count as one sound.
        this.friendlyName = extractFriendlyName(soundId);
    }

    /**
     * Updates this sound's position and volume when the same sound is detected
     * again. Also resets the timestamp so the marker stays fresh.
     */
    public void refresh(double newX, double newY, double newZ, float newVolume) {
        this.x = newX;
        this.y = newY;
        this.z = newZ;
        this.volume = newVolume;
        // Restarting the timer drops getAgeRatio back to 0 and restores full opacity.
        this.createdAt = System.currentTimeMillis();
    }

    /**
     * Returns the distance from this sound's position to a given 3D point.
     */
    public double distanceToPos(double px, double py, double pz) {
        // This uses the last detected position, not the visual one, so dedup measures against
        // where the sound actually played.
        double dx = this.x - px;
        double dy = this.y - py;
        double dz = this.z - pz;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    // ============================================================
    //  Friendly Name Extraction
    // ============================================================

    /**
     * Attempts to extract a human-friendly name from a sound ID like
     * "minecraft:entity.zombie.ambient" -> "Zombie".
     *
     * <p>Uses Minecraft's translation system first (e.g., "entity.minecraft.zombie"),
     * then falls back to path-based parsing for mod sounds or unusual formats.</p>
     */
    public static String extractFriendlyName(String soundId) {
        // Format: "namespace:path" e.g. "minecraft:entity.zombie.ambient"
        String namespace = "minecraft";
        // With no colon the namespace stays "minecraft" and the whole ID is treated as the path.
        String path = soundId;

        // Only the first colon splits the ID. Any later colon stays in the path.
        int colonIdx = soundId.indexOf(':');
        if (colonIdx >= 0) {
            namespace = soundId.substring(0, colonIdx);
            path = soundId.substring(colonIdx + 1);
        }

        // Path format: "entity.zombie.ambient" or "block.stone.break" etc.
        String[] parts = path.split("\\.");

        // Try Minecraft translation for "entity.*" format
        if (parts.length >= 2 && parts[0].equals("entity")) {
            // The namespace moves after the type here, e.g. "minecraft:entity.zombie.ambient"
            // gives "entity.minecraft.zombie".
            String transKey = "entity." + namespace + "." + parts[1];
            // The key is returned only if method_4663 accepts it. Otherwise the later rules are
            // tried.
            if (class_1074.method_4663(transKey)) {
                return class_1074.method_4662(transKey);
            }
        }

        // Try "block.*" format
        if (parts.length >= 2 && parts[0].equals("block")) {
            String transKey = "block." + namespace + "." + parts[1];
            if (class_1074.method_4663(transKey)) {
                return class_1074.method_4662(transKey);
            }
        }

        // Try subtitle-based translation
        String subtitleKey = namespace.equals("minecraft")
                ? "subtitles." + path : "subtitles." + namespace + "." + path;
        // This key uses the whole path, e.g. "subtitles.entity.zombie.ambient"; built-in keys
        // carry no namespace.
        if (class_1074.method_4663(subtitleKey)) {
            return class_1074.method_4662(subtitleKey);
        }

        // Try common generic sounds
        if (path.contains("explode") || path.contains("explosion")) {
            // The match is on a substring anywhere in the path, so any namespace's sound
            // containing "explode" lands here. Without the key, fixed English text is returned.
            if (class_1074.method_4663("subtitles.entity.generic.explode"))
                return class_1074.method_4662("subtitles.entity.generic.explode");
            return "Explosion";
        }
        if (path.contains("lightning") || path.contains("thunder")) {
            if (class_1074.method_4663("subtitles.entity.lightning_bolt.thunder"))
                return class_1074.method_4662("subtitles.entity.lightning_bolt.thunder");
            return "Lightning";
        }

        // Fallback: title-case the most relevant path segment
        if (parts.length >= 2) {
            // The second segment is used, e.g. "entity.iron_golem.hurt" gives "Iron golem".
            // Capitalising happens before underscores become spaces, so only the first word is
            // capitalised.
            String name = parts[1];
            // A path like "a..b" yields an empty second segment, and substring(0, 1) would throw
            // on it.
            if (!name.isEmpty()) {
                name = name.substring(0, 1).toUpperCase() + name.substring(1);
            }
            // Replace underscores with spaces
            name = name.replace("_", " ");
            return name;
        }

        // Last resort: path with dots replaced by spaces
        return path.replace(".", " ").replace("_", " ");
    }

    // ============================================================
    //  Position / Direction Queries (relative to a player)
    // ============================================================

    /**
     * Returns the horizontal distance from this sound's position to the given
     * entity's position.
     */
    public double horizontalDistanceTo(class_1297 entity) {
        // This reads the visual position, and height is ignored.
        double dx = this.visualX - entity.method_23317();
        double dz = this.visualZ - entity.method_23321();
        return Math.sqrt(dx * dx + dz * dz);
    }

    /**
     * Returns the 3D distance from this sound's position to the given entity.
     */
    public double distanceTo(class_1297 entity) {
        double dx = this.visualX - entity.method_23317();
        double dy = this.visualY - entity.method_23318();
        double dz = this.visualZ - entity.method_23321();
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    /**
     * Returns the angle (in radians, -PI to PI) from the entity to this sound
     * in the horizontal plane. Positive Z = south.
     * 0 = south, PI/2 = west, +/-PI = north, -PI/2 = east.
     */
    public double angleTo(class_1297 entity) {
        double dx = this.visualX - entity.method_23317();
        double dz = this.visualZ - entity.method_23321();
        // For a sound one block east (dx = 1, dz = 0) this gives atan2(-1, 0) = -PI/2. One block
        // south (dz = 1) gives 0.
        return Math.atan2(-dx, dz);
    }

    // ============================================================
    //  Lifecycle / Expiry
    // ============================================================

    /**
     * Returns the ratio of how "old" this sound detection is, from 0.0 (just
     * created) to 1.0 (expired, should be removed).
     */
    public float getAgeRatio() {
        // Clamped at 1, so getOpacity never goes below 0. Example: 1500 ms old with a 3000 ms
        // duration gives 0.5.
        long age = System.currentTimeMillis() - createdAt;
        return Math.min(1.0f, (float) age / (float) displayDurationMs);
    }

    /**
     * Returns true if this sound detection has expired and should be removed.
     */
    public boolean isExpired() {
        // The ratio is capped at exactly 1.0, so >= is needed to ever report expiry.
        return getAgeRatio() >= 1.0f;
    }

    /**
     * Returns a fade-out factor for rendering (1.0 at start, 0.0 at end).
     */
    public float getOpacity() {
        float age = getAgeRatio();
        // From 0.6 the value falls linearly: a ratio of 0.8 gives 1 - 0.2 / 0.4 = 0.5, and 1.0
        // gives 0.
        if (age < 0.6f) return 1.0f; // fully visible for first 60%
        // Fade out in last 40%
        return 1.0f - (age - 0.6f) / 0.4f;
    }

    // ============================================================
    //  Accessors
    // ============================================================

    public String getSoundId() {
        return soundId;
    }

    public String getCategory() {
        return category;
    }

    public String getFriendlyName() {
        return friendlyName;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public float getVolume() {
        return volume;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
