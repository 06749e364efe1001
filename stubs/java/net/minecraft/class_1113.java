// Stand-in for Minecraft 1.21.1's SoundInstance (class_1113): a sound played at a place.
package net.minecraft;

/**
 * A class holding fixed values here, whereas the game's SoundInstance is an interface.
 */
public class class_1113 {
    /** Stand-in for SoundInstance.AttenuationType. */
    public enum class_1114 { field_5478, field_5476 }

    private final class_2960 id;
    private final class_3419 category;
    private final double x, y, z;
    private final float volume;
    private final boolean relative;
    private final class_1114 attenuation;

    public class_1113(class_2960 id, class_3419 category, double x, double y, double z, float volume,
                      boolean relative, class_1114 attenuation) {
        this.id = id;
        this.category = category;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.relative = relative;
        this.attenuation = attenuation;
    }

    public class_2960 method_4775() { return id; }
    public class_3419 method_4774() { return category; }
    public boolean method_4787() { return relative; }
    public class_1114 method_4777() { return attenuation; }
    public double method_4784() { return x; }
    public double method_4779() { return y; }
    public double method_4778() { return z; }
    public float method_4781() { return volume; }
}
