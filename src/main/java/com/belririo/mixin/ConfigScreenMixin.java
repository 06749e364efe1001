/*
 * Adds a button to any screen whose title text equals the translated text of the key
 * title.belririo.config, after that screen finishes init. The title check runs on every screen, so
 * other screens are unchanged. The button sits in the top-right corner and opens a web link when
 * clicked.
 */
package com.belririo.mixin;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_364;
import net.minecraft.class_4068;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to add a "Support on YouTube" button to the mod's config screen.
 */
@Mixin(class_437.class)
public abstract class ConfigScreenMixin {

    @Shadow
    public abstract class_2561 method_25440(); // getTitle

    @Shadow
    protected abstract <T extends class_364 & class_4068 & class_6379> T method_37063(T widget);

    @Inject(method = "init", at = @At("RETURN"))
    private void onInit(CallbackInfo ci) {
        // The match compares the rendered title string with the translated key, so it follows the
        // current language rather than the raw key.
        if (this.method_25440() != null &&
                this.method_25440().getString().equals(class_2561.method_43471("title.belririo.config").getString())) {

            int buttonWidth = 120;
            int buttonHeight = 20;

            // The mixin targets Screen (class_437) itself, so cast to read its width field
            class_437 screen = (class_437) (Object) this;
            int screenWidth = screen.field_22789;

            // The x position keeps a 10-pixel gap from the right edge: on a 400-wide screen the
            // button spans x 270 to 390, at y 4, 20 high.
            this.method_37063(class_4185.method_46430(
                    class_2561.method_43470("Support on YouTube"),
                    button -> class_156.method_668().method_670("https://www.youtube.com/@example-channel")
            ).method_46434(screenWidth - buttonWidth - 10, 4, buttonWidth, buttonHeight).method_46431());
        }
    }
}
