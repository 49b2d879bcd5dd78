// Stand-in for Minecraft's InteractionResult: how using a block or item ended.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, FAIL, PASS
}
