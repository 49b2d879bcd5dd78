// Stand-in for Minecraft's DamageSource: the type of a hit and the entity behind it.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

public final class DamageSource {
    private final ResourceKey<DamageType> type;
    private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    public boolean is(ResourceKey<DamageType> key) { return type.equals(key); }
    public boolean is(TagKey<DamageType> tag) { return tag.values().contains(type); }
    public Entity getEntity() { return causingEntity; }
    /**
     * Gives the id path here; Minecraft returns the damage type's message id, which can differ.
     */
    public String getMsgId() { return type.identifier().getPath(); }
}
