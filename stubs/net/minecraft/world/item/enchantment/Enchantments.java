// Stand-in for Minecraft's Enchantments: the enchantment registry that a level's RegistryAccess serves.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;

public final class Enchantments {
    /**
     * The game's Enchantments holds only keys; this one owns the registry.
     */
    public static final Registry<Enchantment> REGISTRY = new Registry<>(Registries.ENCHANTMENT);

    static {
        for (String id : List.of("efficiency", "feather_falling", "fire_aspect", "fortune", "knockback", "looting",
                "mending", "power", "protection", "sharpness", "silk_touch", "unbreaking")) {
            Registry.register(REGISTRY, id, new Enchantment());
        }
    }

    private Enchantments() {}
}
