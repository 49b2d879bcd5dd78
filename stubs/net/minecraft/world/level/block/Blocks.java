// Stand-in for Minecraft's Blocks: the blocks this mod and its tests use.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", true);
    public static final Block WATER = new Block("water", false);
    public static final Block LAVA = new Block("lava", false);
    public static final Block FROSTED_ICE = new Block("frosted_ice", true);
    public static final Block COBWEB = new Block("cobweb", false);
    public static final Block CAKE = new CakeBlock();

    private Blocks() {}
}
