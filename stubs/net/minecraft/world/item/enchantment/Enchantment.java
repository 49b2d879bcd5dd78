// Stand-in for Minecraft's Enchantment: an entry of the enchantment registry.
package net.minecraft.world.item.enchantment;

/**
 * Holds no data, unlike Minecraft's Enchantment.
 */
public final class Enchantment {
}
