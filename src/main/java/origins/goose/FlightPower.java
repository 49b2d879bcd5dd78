/*
 * Keeps a marked elytra in the player's chest slot while this power is held. The mark is a boolean
 * in the item's custom data, which tells this power's elytra apart from any elytra the player
 * owns. Each tick repairs a worn marked elytra, re-equips one if the chest slot is empty, and
 * deletes marked copies found in the inventory. onRemove strips the marked elytra from both
 * places.
 */
package origins.goose;

import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

public class FlightPower extends Power {
    /**
     * Custom-data key whose true value marks an elytra as granted by this power.
     */
    private static final String ORIGIN_ELYTRA_TAG = "origins_elytra";

    public FlightPower(Identifier id, String name, String desc) {
        super(id, name, desc, true);
    }

    @Override
    public void onApply(ServerPlayer player) {
        // As in tick, an item already worn in the chest slot is kept.
        if (player.getItemBySlot(EquipmentSlot.CHEST).isEmpty()) giveElytra(player);
    }

    @Override
    public void onRemove(ServerPlayer player) {
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);
        if (isOriginElytra(chest)) {
            player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        }
        removeOriginElytrasFromInventory(player);
    }

    @Override
    public void tick(ServerPlayer player) {
        ItemStack chest = player.getItemBySlot(EquipmentSlot.CHEST);

        if (isOriginElytra(chest)) {
            // Keep origin elytra indestructible while equipped.
            if (chest.isDamaged()) {
                // Resetting damage every tick makes durability loss never add up.
                chest.setDamageValue(0);
            }
            return;
        }

        // If slot is empty, restore elytra. If another item is there, keep it and only clean duplicates.
        if (chest.isEmpty()) {
            // Clearing stray copies first leaves a single marked elytra. A player who moves it
            // from the chest to the inventory has that copy deleted on the next tick, and a fresh
            // one is equipped.
            removeOriginElytrasFromInventory(player);
            giveElytra(player);
        } else {
            // Another chest item is kept, but any marked elytra in the inventory is still deleted.
            removeOriginElytrasFromInventory(player);
        }
    }

    private void giveElytra(ServerPlayer player) {
        ItemStack elytra = new ItemStack(Items.ELYTRA);
        CustomData.update(DataComponents.CUSTOM_DATA, elytra, nbt -> nbt.putBoolean(ORIGIN_ELYTRA_TAG, true));
        player.setItemSlot(EquipmentSlot.CHEST, elytra);
    }

    private static boolean isOriginElytra(ItemStack stack) {
        // The item check comes first, so an unmarked elytra never matches and is never removed.
        if (stack.getItem() != Items.ELYTRA) return false;
        var customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // A missing key reads as false.
        return customData.copyTag().getBooleanOr(ORIGIN_ELYTRA_TAG, false);
    }

    private static void removeOriginElytrasFromInventory(ServerPlayer player) {
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (isOriginElytra(stack)) {
                player.getInventory().setItem(i, ItemStack.EMPTY);
            }
        }
    }
}
