// Stand-in for Minecraft's ItemStack: an item with a count, damage, custom data and enchantments.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;
import net.minecraft.client.main.Main;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    /** Writes id, count, damage and custom data; an empty stack is written as air. */
    public static final Codec<ItemStack> OPTIONAL_CODEC = new Codec<>() {
        @Override public CompoundTag encode(ItemStack stack) {
            CompoundTag tag = new CompoundTag();
            tag.putString("id", BuiltInRegistries.ITEM.getKey(stack.getItem()).toString());
            tag.putInt("count", stack.getCount());
            tag.putInt("damage", stack.damage);
            // Enchantments are not written; the game saves them with the other components.
            tag.put("custom_data", stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag());
            return tag;
        }

        @Override public ItemStack decode(CompoundTag tag) {
            Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(tag.getStringOr("id", "air")));
            ItemStack stack = new ItemStack(item == null ? Items.AIR : item, tag.getIntOr("count", 0));
            stack.damage = tag.getIntOr("damage", 0);
            tag.getCompound("custom_data").ifPresent(data -> stack.set(DataComponents.CUSTOM_DATA, CustomData.of(data)));
            return stack.isEmpty() ? EMPTY : stack;
        }
    };

    private final Item item;
    private int count;
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void shrink(int amount) { count -= amount; }

    public boolean isDamaged() { return damage > 0; }
    public int getDamageValue() { return damage; }
    /**
     * Not clamped; the game keeps damage between zero and the item's maximum.
     */
    public void setDamageValue(int damage) { this.damage = damage; }

    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        return (T) components.getOrDefault(type, fallback);
    }

    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }

    /** Enchanting an empty stack changes nothing. */
    public void enchant(Holder<Enchantment> enchantment, int level) {
        if (isEmpty()) return;
        // Overwrites even with a lower level; the game keeps the higher.
        enchantments.put(enchantment, level);
        Main.notice("[enchant] " + this + " " + enchantments);
    }
    /**
     * Returns the live map; the game returns an immutable enchantments component.
     */
    public Map<Holder<Enchantment>, Integer> getEnchantments() { return enchantments; }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        copy.enchantments.putAll(enchantments);
        return copy;
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
