// Stand-in for Minecraft's MobEffects: the effects this mod names, registered in BuiltInRegistries.MOB_EFFECT.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class MobEffects {
    public static final Holder<MobEffect> SPEED = register("speed", 0x33EBFF);
    public static final Holder<MobEffect> SLOWNESS = register("slowness", 0x8BAFE0);
    public static final Holder<MobEffect> STRENGTH = register("strength", 0xFFC700);
    public static final Holder<MobEffect> JUMP_BOOST = register("jump_boost", 0xFDFF84);
    public static final Holder<MobEffect> RESISTANCE = register("resistance", 0x9146F0);
    public static final Holder<MobEffect> NIGHT_VISION = register("night_vision", 0xC2FF66);
    public static final Holder<MobEffect> HUNGER = register("hunger", 0x587653);
    public static final Holder<MobEffect> WEAKNESS = register("weakness", 0x484D48);
    public static final Holder<MobEffect> POISON = register("poison", 0x87A363);
    public static final Holder<MobEffect> BLINDNESS = register("blindness", 0x1F1F23);
    public static final Holder<MobEffect> GLOWING = register("glowing", 0x94A061);
    public static final Holder<MobEffect> SLOW_FALLING = register("slow_falling", 0xF3CFB9);

    private MobEffects() {}

    /**
     * Each effect here carries only a colour; Minecraft's MobEffect also takes a category, and
     * MobEffects registers many more effects than these twelve.
     */
    private static Holder<MobEffect> register(String id, int color) {
        return Registry.registerForHolder(BuiltInRegistries.MOB_EFFECT, Identifier.parse(id), new MobEffect(color));
    }
}
