// Stand-in for Minecraft's ChestMenu: a chest menu over a container of rows of nine slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    public ChestMenu(MenuType<?> type, int containerId, Inventory playerInventory, Container container, int rows) {
        // Rows are not checked against the container size here.
        this.container = container;
    }

    public Container getContainer() { return container; }
}
