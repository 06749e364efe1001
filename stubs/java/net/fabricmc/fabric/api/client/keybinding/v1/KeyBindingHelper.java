// Stand-in for Fabric API's KeyBindingHelper. The stand-in game's key bindings answer their key as
// soon as they are made, so registering only hands the binding back.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private KeyBindingHelper() {
    }

    public static class_304 registerKeyBinding(class_304 keyBinding) {
        return keyBinding;
    }
}
