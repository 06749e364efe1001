/*
 * Draws one direction arrow, with an optional name and distance label, for each active sound from
 * the SoundTracker. Each frame it first updates a shared combat fade factor, then eases every
 * sound's visual position toward its real one. It then places each arrow on a circle around a
 * configurable screen center, at the sound's angle relative to the player's facing. Arrow size
 * shrinks with distance, and each sound's opacity is multiplied by the combat fade. State kept
 * between frames (the fade, the last combat time and the visual positions) means the fade and
 * easing speeds depend on how often render is called.
 */
package com.belririo.render;

import com.mojang.blaze3d.systems.RenderSystem;
import com.belririo.config.ModConfig;
import com.belririo.sound.DetectedSound;
import com.belririo.sound.SoundTracker;

import java.util.List;

import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_746;
import net.minecraft.class_757;
import net.minecraft.class_9779;

import org.joml.Matrix4f;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dibuja indicadores de sonido en pantalla estilo videojuego. Incluye animación
 * de transparencia en combate.
 *
 * API: class_332 (DrawContext), class_327 (TextRenderer) API: class_746
 * (ClientPlayerEntity), class_9779 (RenderTickCounter)
 */
public class SoundHudRenderer {

    private static final Logger LOGGER = LoggerFactory.getLogger("BelriRio-HUD");

    private final ModConfig config;
    private final SoundTracker soundTracker;
    private boolean firstRender = true;
    private int renderCallCount = 0;

    // Control de aparición/desaparición
    private float combatFocusFade = 1.0f;
    /**
     * Starts at 0, so until the first combat action the time since action is huge and the HUD
     * stays at full opacity.
     */
    private long lastCombatActionTime = 0;

    public SoundHudRenderer(ModConfig config, SoundTracker soundTracker) {
        this.config = config;
        this.soundTracker = soundTracker;
        LOGGER.info("[BelriRio-HUD] HudRenderer created");
    }

    /**
     * Callback principal del HUD.
     */
    public void render(class_332 context, class_9779 tickCounter) {
        renderCallCount++;
        if (firstRender) {
            LOGGER.info("[BelriRio-HUD] >>> FIRST RENDER CALL! HUD callback is working! <<<");
            firstRender = false;
        }

        class_310 client = class_310.method_1551();
        // These early returns come before the matrix push, so the push at the start of drawing
        // always has a matching pop at the end.
        if (client == null || client.field_1724 == null) {
            return;
        }

        if (client.field_1690.field_1842) {
            return;
        }

        class_746 player = client.field_1724;
        List<DetectedSound> sounds = soundTracker.getActiveSounds();
        if (sounds.isEmpty()) {
            return;
        }

        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        class_327 textRenderer = client.field_1772;

        // Raising z to 400 inside a pushed matrix lifts the indicators above other HUD layers, and
        // only for this pass.
        context.method_51448().method_22903();
        context.method_51448().method_46416(0, 0, 400);
        RenderSystem.enableBlend();

        // This partial-tick fraction is later used to blend the player's previous and current
        // position and yaw, so the arrows move smoothly between ticks.
        float tickDelta = tickCounter.method_60637(true);

        // --- LÓGICA DE FADE DE COMBATE ---
        if (config.enableCombatFade) {
            boolean isBusy = player.field_6252 || player.method_6115() || player.field_6235 > 0;

            if (isBusy) {
                lastCombatActionTime = System.currentTimeMillis();
            }

            // El HUD se atenúa si el jugador atacó, usó un objeto o recibió daño en los últimos 5.5 segundos
            long timeSinceAction = System.currentTimeMillis() - lastCombatActionTime;
            // The fade moves a fixed step per frame rather than per second. For example, from 1.0
            // to a combatFadeOpacity of 0.3 it takes 14 frames at 0.05, while the way back up
            // takes about 47 frames at 0.015.
            if (timeSinceAction < 5500) {
                combatFocusFade = Math.max(config.combatFadeOpacity, combatFocusFade - 0.05f);
            } else {
                combatFocusFade = Math.min(1.0f, combatFocusFade + 0.015f);
            }
        } else {
            combatFocusFade = 1.0f;
        }

        for (int i = 0; i < sounds.size(); i++) {
            DetectedSound sound = sounds.get(i);

            // Interpolación
            sound.visualX += (sound.getX() - sound.visualX) * 0.15;
            sound.visualY += (sound.getY() - sound.visualY) * 0.15;
            sound.visualZ += (sound.getZ() - sound.visualZ) * 0.15;

            renderSoundIndicator(context, textRenderer, player, sound, screenWidth, screenHeight, tickDelta);
        }

        context.method_51448().method_22909();
    }

    private void renderSoundIndicator(class_332 context, class_327 textRenderer,
            class_746 player, DetectedSound sound,
            int screenWidth, int screenHeight, float tickDelta) {
        // Player position is blended between the previous-tick fields and the current coordinates
        // by tickDelta, which matches what is drawn on screen this frame.
        double px = class_3532.method_16436(tickDelta, player.field_6014, player.method_23317());
        double py = class_3532.method_16436(tickDelta, player.field_6036, player.method_23318());
        double pz = class_3532.method_16436(tickDelta, player.field_5969, player.method_23321());

        double dx = sound.visualX - px;
        double dy = sound.visualY - py;
        double dz = sound.visualZ - pz;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);

        // The distance check runs after the visual positions were already eased, so an
        // out-of-range sound still keeps tracking its target.
        if (distance > config.maxDetectionDistance) {
            return;
        }

        // atan2(-dx, dz) gives 0 for a sound straight along +Z and grows toward -X. Subtracting
        // the yaw in radians makes the result relative to the player's facing.
        double worldAngle = Math.atan2(-dx, dz);
        float interpolatedYaw = class_3532.method_17821(tickDelta, player.field_5982, player.method_36454());
        double playerYawRad = Math.toRadians(interpolatedYaw);

        // The loops wrap the angle into the range -PI to PI. For example, 0 minus 270 degrees
        // (-4.712) becomes 1.571, which puts the arrow at the right of the circle.
        double relativeAngle = worldAngle - playerYawRad;
        while (relativeAngle > Math.PI) {
            relativeAngle -= 2 * Math.PI;
        }
        while (relativeAngle < -Math.PI) {
            relativeAngle += 2 * Math.PI;
        }

        float centerX = screenWidth / 2.0f + config.radarOffsetX;
        float centerY = screenHeight / 2.0f + config.radarOffsetY;
        // With a scaled screen of 480 by 270, the radius is min(240, 135) * 0.6 = 81, plus
        // hudMargin.
        float radius = Math.min(screenWidth / 2.0f, screenHeight / 2.0f) * 0.6f + config.hudMargin;

        // Angle 0 places the arrow straight above the center, because sin gives the x offset and
        // minus cos gives the y offset.
        float arrowX = centerX + (float) (radius * Math.sin(relativeAngle));
        float arrowY = centerY - (float) (radius * Math.cos(relativeAngle));

        float distRatio = (float) (distance / config.maxDetectionDistance);
        // Linear in distance: with min 8 and max 24, a sound at half the max distance gets size
        // 16. The clamp bounds the result to the configured sizes.
        float arrowSize = config.arrowMaxSize - (config.arrowMaxSize - config.arrowMinSize) * distRatio;
        arrowSize = Math.max(config.arrowMinSize, Math.min(config.arrowMaxSize, arrowSize));

        float opacity = sound.getOpacity() * this.combatFocusFade;

        int baseColor = config.getColorForCategory(sound.getCategory());
        if (config.rgbMode) {
            // The hue cycles every 4 seconds, and each sound's creation time adds an offset, so
            // different sounds show different colors at the same moment. Alpha is forced to full
            // before opacity is applied.
            float hue = (System.currentTimeMillis() % 4000L) / 4000.0f;
            hue += (sound.getCreatedAt() % 2000L) / 2000.0f;
            baseColor = (class_3532.method_15369(hue, 1.0f, 1.0f) & 0x00FFFFFF) | 0xFF000000;
        }

        int color = applyOpacity(baseColor, opacity);
        // The label background uses black scaled by both the sound's opacity and
        // backgroundOpacity, so it fades together with the arrow.
        int bgColor = applyOpacity(0xFF000000, opacity * config.backgroundOpacity);

        drawArrow(context, (int) arrowX, (int) arrowY, (float) relativeAngle, (int) arrowSize, color);

        String label = buildLabel(sound, distance);
        if (!label.isEmpty()) {
            int labelWidth = textRenderer.method_1727(label);
            float scaledWidth = labelWidth * config.textScale;
            float scaledHeight = 10 * config.textScale;

            int labelX = (int) arrowX - (int) (scaledWidth / 2);
            int labelY = (int) arrowY + (int) arrowSize + 4;

            // The label is centered under the arrow and then clamped to stay at least 4 pixels
            // inside every screen edge, using its scaled size.
            labelX = Math.max(4, Math.min(screenWidth - (int) scaledWidth - 4, labelX));
            labelY = Math.max(4, Math.min(screenHeight - (int) scaledHeight - 4, labelY));

            context.method_51448().method_22903();
            context.method_51448().method_46416(labelX, labelY, 0);
            // After translating to the label position, scaling makes the background rectangle and
            // the text (both in unscaled units, 10 high plus 3 of padding) shrink or grow
            // together.
            context.method_51448().method_22905(config.textScale, config.textScale, 1.0f);

            int bgPad = 3;
            context.method_25294(-bgPad, -bgPad, labelWidth + bgPad, 10 + bgPad, bgColor);
            context.method_51433(textRenderer, label, 0, 0, color, true);

            context.method_51448().method_22909();
        }
    }

    /**
     * Builds a four-point dart pointing along angle, outward from the radar center. It uses a unit
     * vector toward the tip and a perpendicular vector for the wings, then submits the points in
     * tip, left, back, right order as one primitive.
     */
    private void drawArrow(class_332 context, int cx, int cy, float angle, int size, int color) {
        Matrix4f matrix = context.method_51448().method_23760().method_23761();

        float tipDx = (float) Math.sin(angle);
        float tipDy = -(float) Math.cos(angle);
        float perpDx = (float) Math.cos(angle);
        float perpDy = (float) Math.sin(angle);

        float halfWidth = size * 0.5f;
        float length = size * 1.2f;
        float indent = size * 0.4f;

        // With size 20, the tip sits 12 px ahead of the center, the wings 12 px behind it and 10
        // px to each side, and the back notch 4 px behind it, which gives the arrow its indented
        // tail.
        float tipX = cx + tipDx * (length * 0.5f);
        float tipY = cy + tipDy * (length * 0.5f);
        float rightX = cx - tipDx * (length * 0.5f) + perpDx * halfWidth;
        float rightY = cy - tipDy * (length * 0.5f) + perpDy * halfWidth;
        float backX = cx - tipDx * (length * 0.5f - indent);
        float backY = cy - tipDy * (length * 0.5f - indent);
        float leftX = cx - tipDx * (length * 0.5f) - perpDx * halfWidth;
        float leftY = cy - tipDy * (length * 0.5f) - perpDy * halfWidth;

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShader(class_757::method_34540);

        class_289 tessellator = class_289.method_1348();
        class_287 buffer = tessellator.method_60827(
                class_293.class_5596.field_27382,
                class_290.field_1576
        );

        buffer.method_22918(matrix, tipX, tipY, 0.0f).method_39415(color);
        buffer.method_22918(matrix, leftX, leftY, 0.0f).method_39415(color);
        buffer.method_22918(matrix, backX, backY, 0.0f).method_39415(color);
        buffer.method_22918(matrix, rightX, rightY, 0.0f).method_39415(color);

        class_286.method_43433(buffer.method_60800());
    }

    private String buildLabel(DetectedSound sound, double distance) {
        StringBuilder sb = new StringBuilder();
        if (config.showSoundName) {
            sb.append(sound.getFriendlyName());
        }
        if (config.showDistance) {
            if (config.showSoundName) {
                sb.append(" - ");
            }
            sb.append((int) distance).append("m");
        }
        return sb.toString();
    }

    /**
     * Only the alpha channel is scaled, with opacity clamped to 0..1. For example, 0xFF000000 at
     * 0.5 gives alpha 127, i.e. 0x7F000000, and the RGB stays unchanged.
     */
    private static int applyOpacity(int argbColor, float opacity) {
        int a = (int) (((argbColor >> 24) & 0xFF) * Math.max(0, Math.min(1, opacity)));
        int r = (argbColor >> 16) & 0xFF;
        int g = (argbColor >> 8) & 0xFF;
        int b = argbColor & 0xFF;
        return (a << 24) | (r << 16) | (g << 8) | b;
    }
}
