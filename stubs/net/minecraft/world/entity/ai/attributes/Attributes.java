// Stand-in for Minecraft's Attributes: the attributes the admin panel boosts, registered in BuiltInRegistries.ATTRIBUTE.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Attributes {
    public static final Holder<Attribute> ARMOR = register("armor", 0);
    public static final Holder<Attribute> ARMOR_TOUGHNESS = register("armor_toughness", 0);
    /**
     * Attack damage and movement speed default to the player's base values; Minecraft registers
     * them at 2 and 0.7.
     */
    public static final Holder<Attribute> ATTACK_DAMAGE = register("attack_damage", 1);
    public static final Holder<Attribute> ATTACK_SPEED = register("attack_speed", 4);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = register("knockback_resistance", 0);
    public static final Holder<Attribute> LUCK = register("luck", 0);
    public static final Holder<Attribute> MAX_HEALTH = register("max_health", 20);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("movement_speed", 0.1);

    private Attributes() {}

    private static Holder<Attribute> register(String id, double defaultValue) {
        return Registry.registerForHolder(BuiltInRegistries.ATTRIBUTE, Identifier.parse(id), new Attribute(defaultValue));
    }
}
