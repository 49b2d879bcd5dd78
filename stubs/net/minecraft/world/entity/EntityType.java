// Stand-in for Minecraft's EntityType: a kind of entity, registered in BuiltInRegistries.ENTITY_TYPE.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEnderpearl;

public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player");
    public static final EntityType<ItemEntity> ITEM = register("item");
    public static final EntityType<Snowball> SNOWBALL = register("snowball");
    public static final EntityType<ThrownEnderpearl> ENDER_PEARL = register("ender_pearl");
    public static final EntityType<SmallFireball> SMALL_FIREBALL = register("small_fireball");
    public static final EntityType<WitherSkull> WITHER_SKULL = register("wither_skull");
    public static final EntityType<WitherBoss> WITHER = register("wither");
    public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon");
    public static final EntityType<Warden> WARDEN = register("warden");

    /**
     * Each type here carries nothing but its registry id, with no size, factory or category as in
     * Minecraft's EntityType, so nothing can build an entity from it.
     */
    private static <T extends Entity> EntityType<T> register(String id) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, id, new EntityType<T>());
    }

    @Override public String toString() { return BuiltInRegistries.ENTITY_TYPE.getKey(this).getPath(); }
}
