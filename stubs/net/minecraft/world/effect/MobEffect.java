// Stand-in for Minecraft's MobEffect: a kind of status effect, with its colour.
package net.minecraft.world.effect;

public final class MobEffect {
    private final int color;

    public MobEffect(int color) {
        this.color = color;
    }

    public int getColor() { return color; }
}
