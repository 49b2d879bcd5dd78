// Stand-in for Minecraft's Entity: position, motion, rotation, flags and ticks of one thing in a level (no physics).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import org.ladysnake.cca.api.v3.entity.EntityComponentFactoryRegistry;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float xRot, yRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround, sprinting, shiftKeyDown;
    private int remainingFireTicks, ticksFrozen, airSupply = 300;
    public double fallDistance;
    public int tickCount;
    /** Hurt cooldown: ticks left after a hit; LivingEntity reads it. */
    public int invulnerableTime;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public Component getName() { return Component.literal(type.toString()); }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public double getEyeY() { return y + getEyeHeight(); }
    /**
     * Every entity type gets the same fixed eye height here; Minecraft takes it from the type's
     * dimensions and pose.
     */
    public float getEyeHeight() { return 0.25f; }
    public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }

    public float getXRot() { return xRot; }
    public float getYRot() { return yRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }

    /** The unit vector the entity looks along: yaw turns it around the vertical, pitch tilts it down. */
    public Vec3 getViewVector(float partialTick) {
        // The partial tick is ignored, so this stub does not blend the last and current rotation
        // the way Minecraft does.
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { this.deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }

    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }

    public boolean isInWater() { return level.getBlockState(blockPosition()).is(Blocks.WATER); }
    public boolean isUnderWater() { return level.getBlockState(BlockPos.containing(x, getEyeY(), z)).is(Blocks.WATER); }
    public boolean isInLava() { return level.getBlockState(blockPosition()).is(Blocks.LAVA); }
    public boolean isOnFire() { return remainingFireTicks > 0; }
    public void setRemainingFireTicks(int ticks) { this.remainingFireTicks = ticks; }

    public int getTicksFrozen() { return ticksFrozen; }
    public void setTicksFrozen(int ticks) { this.ticksFrozen = ticks; }
    public int getAirSupply() { return airSupply; }
    public void setAirSupply(int air) { this.airSupply = air; }
    public int getMaxAirSupply() { return 300; }
    public void resetFallDistance() { fallDistance = 0; }

    public DamageSources damageSources() { return level.damageSources(); }

    /** Damage dealt on the server side goes through hurtServer. */
    public boolean hurt(DamageSource source, float amount) {
        return level instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount);
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }

    public void tick() {
        tickCount++;
        if (invulnerableTime > 0) invulnerableTime--;
        // Fire only counts down here; Minecraft also deals on-fire damage while the entity burns.
        if (remainingFireTicks > 0) remainingFireTicks--;
    }

    /** Saves the entity with its components under "cardinal_components". */
    public void saveWithoutId(ValueOutput output) {
        // Only component data is written; Minecraft's saveWithoutId also stores position, motion,
        // rotation, air and fire.
        EntityComponentFactoryRegistry.writeComponents(this, output.child("cardinal_components"));
    }

    public void load(ValueInput input) {
        input.child("cardinal_components").ifPresent(in -> EntityComponentFactoryRegistry.readComponents(this, in));
    }

    protected void notice(String what) { Main.notice(getName().getString() + " " + what); }
}
