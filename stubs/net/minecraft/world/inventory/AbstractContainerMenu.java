// Stand-in for Minecraft's AbstractContainerMenu: an open menu (its slots are not simulated).
package net.minecraft.world.inventory;

public abstract class AbstractContainerMenu {
}
