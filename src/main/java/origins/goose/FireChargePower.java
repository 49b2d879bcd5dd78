/*
 * Fires three small fireballs in a narrow horizontal fan from the player's eyes, then adds a flame
 * ring, smoke and a blaze sound. A per-player cooldown in a static map gates each use. The
 * timestamp and the sync call come after the fireballs are spawned. A use during the cooldown only
 * reports the seconds left.
 */
package origins.goose;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.hurtingprojectile.SmallFireball;
import net.minecraft.world.phys.Vec3;

public class FireChargePower extends Power {
    private final long cooldownMillis;
    /**
     * Shared by all instances of this power, keyed by player UUID.
     */
    private static final Map<UUID, Long> LAST_USE = new HashMap<>();

    public FireChargePower(Identifier id, String name, String desc, long cooldownMillis) {
        super(id, name, desc, true);
        this.cooldownMillis = cooldownMillis;
    }
    
    @Override
    public void use(ServerPlayer player) {
        long now = System.currentTimeMillis();
        long lastUsed = LAST_USE.getOrDefault(player.getUUID(), 0L);
        long elapsed = now - lastUsed;

        if (elapsed < cooldownMillis) {
            // Truncating division, e.g. 900ms left shows "0s".
            long remaining = (cooldownMillis - elapsed) / 1000;
            player.sendSystemMessage(Component.literal("§cFire charge cooldown: " + remaining + "s"), true);
            return;
        }

        ServerLevel world = player.level();
        double px = player.getX();
        double py = player.getEyeY();
        double pz = player.getZ();
        Vec3 look = player.getViewVector(1.0F);

        // Compute a perpendicular vector for spread
        Vec3 up = new Vec3(0, 1, 0);
        // Crossing the look vector with world-up gives a horizontal sideways unit vector. Looking
        // straight up or down makes that cross product zero length, and the fan collapses.
        Vec3 right = look.cross(up).normalize();

        // Three fireballs with slight spread angles
        double spreadAngle = 0.15;
        // Adding 0.15 of a perpendicular unit vector and normalizing turns each side shot about
        // 8.5 degrees (atan 0.15) from the centre.
        Vec3[] directions = {
            look,
            look.add(right.scale(spreadAngle)).normalize(),
            look.add(right.scale(-spreadAngle)).normalize()
        };

        @SuppressWarnings("unchecked")
        EntityType<SmallFireball> fireballType = (EntityType<SmallFireball>) BuiltInRegistries.ENTITY_TYPE.getValue(
                Identifier.fromNamespaceAndPath("minecraft", "small_fireball"));

        for (Vec3 dir : directions) {
            SmallFireball fireball = new SmallFireball(fireballType, world);
            fireball.setOwner(player);
            // Spawns half a block ahead of the eyes along each direction, clear of the player's
            // body.
            fireball.setPos(px + dir.x * 0.5, py + dir.y * 0.5, pz + dir.z * 0.5);
            // Velocity is the unit direction itself, one block per tick.
            fireball.setDeltaMovement(dir.x, dir.y, dir.z);
            world.addFreshEntity(fireball);
        }

        // Flame ring just below eye level
        for (int i = 0; i < 12; i++) {
            // Twelve flames on a 0.4-block circle just below eye level, drifting horizontally
            // along the look direction.
            double angle = 2 * Math.PI * i / 12.0;
            double dx = Math.cos(angle) * 0.4;
            double dz = Math.sin(angle) * 0.4;
            world.sendParticles(ParticleTypes.FLAME, px + dx, py - 0.2, pz + dz, 1, look.x * 0.3, 0.05, look.z * 0.3, 0.02);
        }
        world.sendParticles(ParticleTypes.SMOKE, px, py, pz, 6, 0.2, 0.2, 0.2, 0.02);

        // Played at the player's feet height rather than eye height.
        world.playSound(null, px, player.getY(), pz, SoundEvents.BLAZE_SHOOT, SoundSource.PLAYERS, 1.0F, 1.0F);

        LAST_USE.put(player.getUUID(), now);
        OriginsNetworking.sendCooldownSync(player, getName(), cooldownMillis);
    }
}
