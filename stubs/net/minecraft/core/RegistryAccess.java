// Stand-in for Minecraft's RegistryAccess: the data-driven registries a level reaches (here, enchantments).
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantments;

public final class RegistryAccess {
    @SuppressWarnings("unchecked")
    public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        if (key.equals(Registries.ENCHANTMENT)) return (Registry<E>) Enchantments.REGISTRY;
        throw new IllegalStateException("Missing registry: " + key.identifier());
    }
}
