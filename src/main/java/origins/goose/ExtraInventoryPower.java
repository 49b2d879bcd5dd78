/*
 * Opens a one-row, nine-slot chest screen that shows the player's extra inventory stored in
 * OriginComponent. A SimpleContainer is filled with copies of the stored stacks, and each change
 * to it copies all nine slots back through setExtraSlot. The stored inventory therefore stays
 * current while the menu is open, with no separate save on close.
 */
package origins.goose;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;

public class ExtraInventoryPower extends Power {
    /**
     * Exposed through getSlotCount; use always builds exactly nine slots and does not read this
     * value.
     */
    private final int slotCount;

    public ExtraInventoryPower(Identifier id, String name, String desc, int slotCount) {
        super(id, name, desc, true);
        this.slotCount = slotCount;
    }

    public int getSlotCount() { return slotCount; }

    @Override
    public void use(ServerPlayer player) {
        OriginComponent component = OriginComponent.get(player);

        // A copy, since each setItem below writes every container slot back into the component.
        List<ItemStack> stored = List.copyOf(component.getExtraInventory());

        // Every change in the container is written back to the component's stored slots
        SimpleContainer inv = new SimpleContainer(9) {
            @Override
            public void setChanged() {
                super.setChanged();
                // Copies are written back so the component never holds the same stack objects the
                // open menu keeps changing.
                for (int i = 0; i < 9; i++) {
                    component.setExtraSlot(i, getItem(i).copy());
                }
            }
        };

        // Stops at the smaller of 9 and the stored size: fewer stored stacks leave the remaining
        // slots empty, and any beyond nine are not shown.
        for (int i = 0; i < 9 && i < stored.size(); i++) {
            inv.setItem(i, stored.get(i).copy());
        }

        MutableComponent title = Component.literal("✦ ")
                .withStyle(ChatFormatting.LIGHT_PURPLE)
                .append(Component.literal(getName())
                        .withStyle(ChatFormatting.WHITE, ChatFormatting.BOLD))
                .append(Component.literal(" ✦")
                        .withStyle(ChatFormatting.LIGHT_PURPLE));

        player.openMenu(new SimpleMenuProvider(
            (syncId, playerInv, p) -> new ChestMenu(MenuType.GENERIC_9x1, syncId, playerInv, inv, 1),
            title
        ));
    }
}
