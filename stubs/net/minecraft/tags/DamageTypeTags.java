// Stand-in for Minecraft's DamageTypeTags: the damage type tags this mod checks.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;

public interface DamageTypeTags {
    /**
     * This holds fewer types than Minecraft's tag, which also has hot_floor.
     */
    TagKey<DamageType> IS_FIRE = new TagKey<>(Identifier.parse("is_fire"),
            Set.of(DamageTypes.IN_FIRE, DamageTypes.ON_FIRE, DamageTypes.LAVA));
}
