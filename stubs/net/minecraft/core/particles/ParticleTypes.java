// Stand-in for Minecraft's ParticleTypes: the particle kinds the powers send (accepted and ignored).
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions PORTAL = new ParticleOptions() {};
    public static final ParticleOptions REVERSE_PORTAL = new ParticleOptions() {};
    public static final ParticleOptions FLAME = new ParticleOptions() {};
    public static final ParticleOptions SMOKE = new ParticleOptions() {};

    private ParticleTypes() {}
}
