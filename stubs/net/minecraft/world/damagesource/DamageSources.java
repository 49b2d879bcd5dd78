// Stand-in for Minecraft's DamageSources: makes the damage sources that this mod deals.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.player.Player;

public final class DamageSources {
    public DamageSource generic() { return new DamageSource(DamageTypes.GENERIC, null); }
    public DamageSource drown() { return new DamageSource(DamageTypes.DROWN, null); }
    public DamageSource playerAttack(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player); }
}
