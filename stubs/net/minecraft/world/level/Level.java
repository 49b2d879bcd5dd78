// Stand-in for Minecraft's Level: blocks in a map (air where unset), the entities added, and the time of day.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final DamageSources damageSources = new DamageSources();
    private long dayTime;

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        BlockState old = blocks.put(pos, state);
        Main.notice("[block] " + pos + ": " + (old == null ? Blocks.AIR.defaultBlockState() : old) + " -> " + state);
        // Always true; the game returns false when nothing changed.
        return true;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        Main.notice(String.format("[spawned] %s at %.1f, %.1f, %.1f", entity.getName().getString(),
                entity.getX(), entity.getY(), entity.getZ()));
        return true;
    }

    public List<Entity> getAllEntities() { return new ArrayList<>(entities); }

    /** The sky is seen when no block stands above the position, up to the build height. */
    public boolean canSeeSky(BlockPos pos) {
        // Only looks for non-air blocks below a fixed height of 320; the game uses the sky light
        // level.
        for (int y = pos.getY() + 1; y < 320; y++) {
            if (!getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isAir()) return false;
        }
        return true;
    }

    public long getOverworldClockTime() { return dayTime; }
    public void setDayTime(long dayTime) { this.dayTime = dayTime; }

    /**
     * Plays nothing, unlike the game; the overload below is empty too.
     */
    public void playSound(Entity except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void playSound(Entity except, double x, double y, double z, SoundEvent sound, SoundSource source,
                          float volume, float pitch) {
    }

    public RegistryAccess registryAccess() { return registryAccess; }
    public DamageSources damageSources() { return damageSources; }
}
