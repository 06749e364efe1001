// Stand-in for Minecraft 1.21.1's MathHelper (class_3532): the helpers the mod calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    /** lerp */
    public static double method_16436(double delta, double start, double end) {
        return start + delta * (end - start);
    }

    /** lerpAngleDegrees: along the shorter way round. */
    public static float method_17821(float delta, float start, float end) {
        float difference = (end - start) % 360.0f;
        if (difference >= 180.0f) difference -= 360.0f;
        if (difference < -180.0f) difference += 360.0f;
        return start + delta * difference;
    }

    /** hsvToRgb: 0xRRGGBB; the hue wraps, so 1.25 is the same as 0.25. */
    public static int method_15369(float hue, float saturation, float value) {
        // Wrapping the hue first makes 1.25 act as 0.25; Minecraft's MathHelper uses hue times 6
        // unwrapped, so a hue outside 0 to 1 gives wrong channels or throws there.
        float sector = (hue - (float) Math.floor(hue)) * 6.0f;
        int i = (int) sector % 6;
        float f = sector - (int) sector;
        float p = value * (1.0f - saturation);
        float q = value * (1.0f - f * saturation);
        float t = value * (1.0f - (1.0f - f) * saturation);
        float[] rgb = switch (i) {
            case 0 -> new float[] {value, t, p};
            case 1 -> new float[] {q, value, p};
            case 2 -> new float[] {p, value, t};
            case 3 -> new float[] {p, q, value};
            case 4 -> new float[] {t, p, value};
            default -> new float[] {value, p, q};
        };
        return (int) (rgb[0] * 255.0f) << 16 | (int) (rgb[1] * 255.0f) << 8 | (int) (rgb[2] * 255.0f);
    }
}
