// Stand-in for Fabric API's KeyBindingHelper: key mappings are live from construction here, so registering returns it.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.client.KeyMapping;

public final class KeyBindingHelper {
    private KeyBindingHelper() {}

    public static KeyMapping registerKeyBinding(KeyMapping mapping) { return mapping; }
}
