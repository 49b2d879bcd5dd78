// Stand-in for Minecraft's DamageTypes: the keys of the damage types this mod and its tests use.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only eleven keys are declared here; Minecraft's DamageTypes holds many more, such as cactus and
 * starve.
 */
public interface DamageTypes {
    ResourceKey<DamageType> IN_FIRE = create("in_fire");
    ResourceKey<DamageType> ON_FIRE = create("on_fire");
    ResourceKey<DamageType> LAVA = create("lava");
    ResourceKey<DamageType> IN_WALL = create("in_wall");
    ResourceKey<DamageType> DROWN = create("drown");
    ResourceKey<DamageType> FALL = create("fall");
    ResourceKey<DamageType> FLY_INTO_WALL = create("fly_into_wall");
    ResourceKey<DamageType> GENERIC = create("generic");
    ResourceKey<DamageType> MAGIC = create("magic");
    ResourceKey<DamageType> PLAYER_ATTACK = create("player_attack");
    ResourceKey<DamageType> MOB_ATTACK = create("mob_attack");

    private static ResourceKey<DamageType> create(String id) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.parse(id));
    }
}
