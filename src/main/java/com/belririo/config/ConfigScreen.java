/*
 * Builds a Cloth Config screen that edits the mod's shared ModConfig in place and writes it to
 * disk when the user saves. Each entry starts from the current field value and carries a default
 * matching ModConfig's field initializer. Each also has a save consumer that assigns the edited
 * value back to that field, and the saving runnable then persists the whole object. Both the V key
 * handler and the Mod Menu factory call build, passing the screen to return to.
 */
package com.belririo.config;

import com.belririo.BelriRioMod;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Stateless holder for the screen factory; every call to build reads the live config again.
 */
public class ConfigScreen {

    /**
     * Returns a new screen on each call; parent is the screen Cloth Config goes back to when this
     * one closes.
     */
    public static class_437 build(class_437 parent) {
        // Requires BelriRioMod.onInitializeClient to have run, otherwise getInstance or getConfig
        // is null and the field reads below throw. The lambdas capture this exact object, so saved
        // edits change the same instance the tracker and renderer were given.
        ModConfig config = BelriRioMod.getInstance().getConfig();

        // Title and category labels are translation keys, so the text shown comes from the
        // language files.
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(class_2561.method_43471("title.belririo.config"));

        // Only this runnable touches disk. It writes every field of the config, including ones
        // with no entry on this screen such as weatherColor, arrowColor or maxDisplayedSounds,
        // which keep whatever the JSON holds.
        builder.setSavingRunnable(() -> config.save());

        // All entries go into this single category, in the order they are added below.
        ConfigCategory general = builder.getOrCreateCategory(class_2561.method_43471("category.belririo.general"));
        // Sliders and float fields bound their values: distance 10 to 100, offsets -1000 to 1000,
        // opacity 0 to 1, and so on. Colour entries work in 24-bit RGB. Because parseHexColor adds
        // an opaque alpha byte, the initial value is masked with 0xFFFFFF, so "#FF4444" gives
        // 0xFFFF4444 and then 0xFF4444. On save the int is formatted back as six uppercase hex
        // digits, so 0x44aaff becomes "#44AAFF".
        ConfigEntryBuilder entryBuilder = builder.entryBuilder();

        // Show sound names
        general.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("option.belririo.show_name"), config.showSoundName)
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.showSoundName = val)
                .build());

        // Show distance
        general.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("option.belririo.show_distance"), config.showDistance)
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.showDistance = val)
                .build());

        // Max detection distance
        general.addEntry(entryBuilder.startIntSlider(
                class_2561.method_43471("option.belririo.max_distance"), config.maxDetectionDistance, 10, 100)
                .setDefaultValue(48)
                .setSaveConsumer(val -> config.maxDetectionDistance = val)
                .build());

        // Arrow max size
        general.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.belririo.max_size"), config.arrowMaxSize)
                .setDefaultValue(18.0f)
                .setMin(6.0f).setMax(50.0f)
                .setSaveConsumer(val -> config.arrowMaxSize = val)
                .build());

        // HUD Margin
        general.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.belririo.hud_margin"), config.hudMargin)
                .setDefaultValue(30.0f)
                .setMin(0.0f).setMax(400.0f)
                .setSaveConsumer(val -> config.hudMargin = val)
                .build());

        // Text Scale
        general.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.belririo.text_scale"), config.textScale)
                .setDefaultValue(1.0f)
                .setMin(0.5f).setMax(3.0f)
                .setSaveConsumer(val -> config.textScale = val)
                .build());

        // RGB Mode
        general.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("option.belririo.rgb_mode"), config.rgbMode)
                .setDefaultValue(false)
                .setSaveConsumer(val -> config.rgbMode = val)
                .build());

        // Radar Offset X
        general.addEntry(entryBuilder.startIntSlider(
                class_2561.method_43471("option.belririo.radar_offset_x"), config.radarOffsetX, -1000, 1000)
                .setDefaultValue(0)
                .setSaveConsumer(val -> config.radarOffsetX = val)
                .build());

        // Radar Offset Y
        general.addEntry(entryBuilder.startIntSlider(
                class_2561.method_43471("option.belririo.radar_offset_y"), config.radarOffsetY, -1000, 1000)
                .setDefaultValue(0)
                .setSaveConsumer(val -> config.radarOffsetY = val)
                .build());

        // Enable Combat Fade
        general.addEntry(entryBuilder.startBooleanToggle(
                class_2561.method_43471("option.belririo.enable_combat_fade"), config.enableCombatFade)
                .setDefaultValue(true)
                .setSaveConsumer(val -> config.enableCombatFade = val)
                .build());

        // Combat Fade Opacity
        general.addEntry(entryBuilder.startFloatField(
                class_2561.method_43471("option.belririo.combat_fade_opacity"), config.combatFadeOpacity)
                .setDefaultValue(0.2f)
                .setMin(0.0f).setMax(1.0f)
                .setSaveConsumer(val -> config.combatFadeOpacity = val)
                .build());

        // Color: HOSTILE
        general.addEntry(entryBuilder.startColorField(
                class_2561.method_43471("option.belririo.color_hostile"), ModConfig.parseHexColor(config.hostileColor) & 0xFFFFFF)
                .setDefaultValue(0xFF4444)
                .setSaveConsumer(val -> config.hostileColor = String.format("#%06X", val))
                .build());

        // Color: NEUTRAL
        general.addEntry(entryBuilder.startColorField(
                class_2561.method_43471("option.belririo.color_neutral"), ModConfig.parseHexColor(config.neutralColor) & 0xFFFFFF)
                .setDefaultValue(0xFFAA00)
                .setSaveConsumer(val -> config.neutralColor = String.format("#%06X", val))
                .build());

        // Color: PLAYERS
        general.addEntry(entryBuilder.startColorField(
                class_2561.method_43471("option.belririo.color_players"), ModConfig.parseHexColor(config.playersColor) & 0xFFFFFF)
                .setDefaultValue(0x44AAFF)
                .setSaveConsumer(val -> config.playersColor = String.format("#%06X", val))
                .build());

        // Color: BLOCKS
        general.addEntry(entryBuilder.startColorField(
                class_2561.method_43471("option.belririo.color_blocks"), ModConfig.parseHexColor(config.blocksColor) & 0xFFFFFF)
                .setDefaultValue(0xFF8800)
                .setSaveConsumer(val -> config.blocksColor = String.format("#%06X", val))
                .build());

        // Color: AMBIENT
        general.addEntry(entryBuilder.startColorField(
                class_2561.method_43471("option.belririo.color_ambient"), ModConfig.parseHexColor(config.ambientColor) & 0xFFFFFF)
                .setDefaultValue(0x44FF44)
                .setSaveConsumer(val -> config.ambientColor = String.format("#%06X", val))
                .build());

        // The screen is built from the entries added above; nothing is written until the user
        // saves.
        return builder.build();
    }
}
