/*
 * Gives Mod Menu a factory that opens this mod's settings screen, using the screen Mod Menu passes
 * as its parent.
 */
package com.belririo.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> ConfigScreen.build(parent);
    }
}
