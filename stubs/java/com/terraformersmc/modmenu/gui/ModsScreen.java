// Stand-in for Mod Menu's list of mods: a screen titled "Mods", from which a mod's config screen is
// opened through its "modmenu" entrypoint, with this screen as its parent.
package com.terraformersmc.modmenu.gui;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class ModsScreen extends class_437 {
    public ModsScreen() {
        super(class_2561.method_43470("Mods"));
    }

    /** Opens the list of mods, then the first mod's config screen on top of it. */
    public static void openConfigScreen(class_310 client) {
        ModsScreen mods = new ModsScreen();
        client.method_1507(mods);
        FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).stream().findFirst()
                .ifPresent(api -> client.method_1507(api.getModConfigScreenFactory().create(mods)));
    }
}
