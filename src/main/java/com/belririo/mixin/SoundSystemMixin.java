/*
 * Hooks the end of the game's sound play method and passes each played sound to the mod's
 * SoundTracker. It does this only when the mod instance, the tracker and the sound's method_4775
 * value are all present. It logs the first interception once, and any exception from the handoff
 * is caught and logged instead of reaching the game's play call.
 */
package com.belririo.mixin;

import com.belririo.BelriRioMod;
import com.belririo.sound.SoundTracker;

import net.minecraft.class_1113;
import net.minecraft.class_1140;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin: Interceta cada sonido reproducido por el juego.
 */
@Mixin(class_1140.class)
public class SoundSystemMixin {

    private static final Logger LOGGER = LoggerFactory.getLogger("BelriRio-Mixin");
    /**
     * Static, so the one-time log happens once per run no matter how many sound-system instances
     * exist.
     */
    private static boolean firstCall = true;

    @Inject(method = "play(Lnet/minecraft/client/sound/SoundInstance;)V", at = @At("TAIL"))
    private void belririo$onPlaySound(class_1113 sound, CallbackInfo ci) {
        if (firstCall) {
            LOGGER.info("[BelriRio-Mixin] >>> MIXIN IS WORKING (TAIL)! First sound intercepted <<<");
            firstCall = false;
        }
        // Injecting at TAIL means the game's own play logic has already run before the tracker is
        // told.
        try {
            BelriRioMod mod = BelriRioMod.getInstance();
            if (mod == null) return;
            SoundTracker tracker = mod.getSoundTracker();
            if (tracker == null) return;
            // A sound whose method_4775 value is null is never forwarded, so the tracker does not
            // receive it.
            if (sound.method_4775() == null) return;
            tracker.onSoundPlayed(sound);
        } catch (Exception e) {
            LOGGER.error("[BelriRio-Mixin] ERROR: {} - {}", e.getClass().getSimpleName(), e.getMessage());
        }
    }
}
