// Stand-in for Minecraft's Player: a named living entity with an inventory, food, menus and melee attacks;
// the main hand is the selected hotbar slot, slot 0.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory();
    private final FoodData foodData = new FoodData();
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.PLAYER, level);
        this.uuid = uuid;
        this.name = name;
    }

    @Override public Component getName() { return Component.literal(name); }
    @Override public float getEyeHeight() { return 1.62f; }

    public Inventory getInventory() { return inventory; }
    public FoodData getFoodData() { return foodData; }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getItem(0) : super.getItemBySlot(slot);
    }

    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(0, stack);
        super.setItemSlot(slot, stack);
    }

    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        // The drop gets no throw velocity or pickup delay here, unlike Minecraft.
        ItemEntity entity = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        level().addFreshEntity(entity);
        return entity;
    }

    /** A melee hit deals the attack damage attribute as player-attack damage. */
    public void attack(Entity target) {
        // The hit is the bare attribute value, with no attack cooldown, critical hit, enchantment
        // bonus or knockback as in Minecraft.
        target.hurt(damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public void startFallFlying() { setFallFlying(true); }
}
