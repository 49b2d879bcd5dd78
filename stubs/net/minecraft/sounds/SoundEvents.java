// Stand-in for Minecraft's SoundEvents: the sounds the powers play (accepted and ignored).
package net.minecraft.sounds;

public final class SoundEvents {
    public static final SoundEvent ENDER_PEARL_THROW = new SoundEvent();
    public static final SoundEvent ENDERMAN_TELEPORT = new SoundEvent();
    public static final SoundEvent BLAZE_SHOOT = new SoundEvent();

    private SoundEvents() {}
}
