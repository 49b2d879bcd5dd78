// Stand-in for Minecraft's Inventory: a player's 36 main slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;

public final class Inventory {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    public int getContainerSize() { return items.size(); }
    public ItemStack getItem(int slot) { return items.get(slot); }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    /** Puts the stack into the first empty slot; false when the inventory is full. */
    public boolean add(ItemStack stack) {
        // Never merges into matching stacks here, unlike Minecraft.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack);
                Main.notice("[inventory] + " + stack);
                return true;
            }
        }
        return false;
    }
}
