// Stand-in for Minecraft's ServerLevel: the server's level; each tick advances the clock and ticks every entity.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final GameRules gameRules = new GameRules();

    public GameRules getGameRules() { return gameRules; }

    /** Particles are not drawn here; the call is accepted and ignored. */
    public int sendParticles(ParticleOptions type, double x, double y, double z, int count,
                             double dx, double dy, double dz, double speed) {
        // This returns count, while Minecraft returns how many players were sent the particles.
        return count;
    }

    public void tick() {
        if (gameRules.getBoolean("doDaylightCycle")) setDayTime(getOverworldClockTime() + 1);
        for (Entity entity : getAllEntities()) entity.tick();
    }
}
