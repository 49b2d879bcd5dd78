// Stand-in for Minecraft's DamageType: an entry of the damage type registry.
package net.minecraft.world.damagesource;

/**
 * Holds nothing here; Minecraft's DamageType carries a message id, scaling and exhaustion.
 */
public final class DamageType {
}
