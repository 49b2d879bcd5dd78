// Stand-in for Minecraft's BlockPos: integer block coordinates.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    public BlockPos above() { return above(1); }
    public BlockPos above(int n) { return new BlockPos(x, y + n, z); }
    public BlockPos north() { return new BlockPos(x, y, z - 1); }
    public BlockPos south() { return new BlockPos(x, y, z + 1); }
    public BlockPos east() { return new BlockPos(x + 1, y, z); }
    public BlockPos west() { return new BlockPos(x - 1, y, z); }
    /**
     * Gives x,y,z here; Minecraft's BlockPos prints its fields by name.
     */
    @Override public String toString() { return x + "," + y + "," + z; }
}
