// Stand-in for Minecraft's LivingEntity: health with a hurt cooldown, effects counting down each tick, attributes, equipment and item use.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health, lastHurt;
    private boolean fallFlying;
    private BlockPos sleepingPos;
    private ItemStack useItem = ItemStack.EMPTY;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        health = getMaxHealth();
    }

    public float getHealth() { return health; }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }

    public void setHealth(float value) {
        float old = health;
        health = Math.max(0, Math.min(getMaxHealth(), value));
        if (health != old) notice(String.format("health %.1f -> %.1f", old, health) + (health == 0 ? " (died)" : ""));
    }

    public void heal(float amount) {
        if (health > 0) setHealth(health + amount);
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double getAttributeValue(Holder<Attribute> attribute) { return getAttribute(attribute).getValue(); }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }

    public boolean addEffect(MobEffectInstance instance) {
        // A new instance replaces the old one outright, even if it is weaker or shorter; Minecraft
        // keeps the stronger amplifier or the longer duration.
        if (activeEffects.put(instance.getEffect(), instance) == null) notice("gained effect " + instance);
        return true;
    }

    public boolean removeEffect(Holder<MobEffect> effect) {
        if (activeEffects.remove(effect) == null) return false;
        notice("lost effect " + effect);
        return true;
    }

    public boolean removeAllEffects() {
        boolean any = false;
        for (Holder<MobEffect> effect : new ArrayList<>(activeEffects.keySet())) any |= removeEffect(effect);
        return any;
    }

    /**
     * Takes the damage off health. A hit starts a 20-tick hurt cooldown; in its first 10 ticks only
     * what a hit deals above the last one is taken. Armour is not simulated.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (health <= 0) return false;
        // Unlike Minecraft, effects such as resistance and damage-type immunities do not lower the
        // amount here.
        float taken = amount;
        if (invulnerableTime > 10) {
            if (amount <= lastHurt) return false;
            taken = amount - lastHurt;
        } else {
            invulnerableTime = 20;
        }
        lastHurt = amount;
        notice(String.format("took %.1f %s damage", taken, source.getMsgId()));
        setHealth(health - taken);
        return true;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
        notice(slot.name().toLowerCase() + " slot: " + (stack.isEmpty() ? "empty" : stack));
    }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /**
     * Use takes no time here: completeUsingItem finishes whenever it is called, while Minecraft
     * first counts down the item's use duration.
     */
    public void startUsingItem(InteractionHand hand) { useItem = getItemInHand(hand); }
    public ItemStack getUseItem() { return useItem; }

    public void completeUsingItem() {
        if (useItem.isEmpty()) return;
        useItem.getItem().finishUsingItem(useItem, level(), this);
        useItem = ItemStack.EMPTY;
    }

    /** There are no ladders or vines in this stand-in, so nothing is climbable by itself. */
    public boolean onClimbable() { return false; }

    public boolean isFallFlying() { return fallFlying; }
    protected void setFallFlying(boolean fallFlying) { this.fallFlying = fallFlying; }

    public boolean isSleeping() { return sleepingPos != null; }
    public void startSleeping(BlockPos pos) { sleepingPos = pos; }

    public void stopSleeping() {
        if (sleepingPos != null) notice("woke up");
        sleepingPos = null;
    }

    @Override
    public void tick() {
        super.tick();
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            // Effects only count down; none of them acts, so poison deals no damage and no effect
            // changes attributes, unlike Minecraft.
            if (!instance.tick()) removeEffect(instance.getEffect());
        }
        travel(Vec3.ZERO);
    }

    /** Movement input; the stand-in moves nothing (no physics). */
    public void travel(Vec3 movementInput) {
    }
}
