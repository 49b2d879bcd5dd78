/*
 * Throws an ender pearl owned by the player, who is then teleported where it lands, and surrounds
 * the throw with portal particles and two sounds. A per-player cooldown in a static map gates each
 * use. The time is recorded and the cooldown is passed to OriginsNetworking.sendCooldownSync only
 * after the pearl has been added to the world. A use during the cooldown only reports the seconds
 * left.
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
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrownEnderpearl;

public class EnderTeleportPower extends Power {
    private final long cooldownMillis;
    /**
     * Shared by all instances of this power, keyed by player UUID.
     */
    private static final Map<UUID, Long> LAST_USE = new HashMap<>();

    public EnderTeleportPower(Identifier id, String name, String desc, long cooldownMillis) {
        super(id, name, desc, true);
        this.cooldownMillis = cooldownMillis;
    }
    
    @Override
    public void use(ServerPlayer player) {
        long now = System.currentTimeMillis();
        long lastUsed = LAST_USE.getOrDefault(player.getUUID(), 0L);
        long elapsed  = now - lastUsed;

        if (elapsed < cooldownMillis) {
            // Truncating division, e.g. 2500ms left shows "2s".
            long remaining = (cooldownMillis - elapsed) / 1000;
            player.sendSystemMessage(Component.literal("§cTeleport cooldown: " + remaining + "s"), true);
            return;
        }

        ServerLevel world = player.level();
        double px = player.getX();
        double py = player.getY();
        double pz = player.getZ();

        // Ender particle vortex
        for (int i = 0; i < 20; i++) {
            // Twenty points evenly spaced on a circle of radius 1.2. i % 5 gives five heights from
            // 0.5 to 1.7, and the velocity -dx*0.3, -dz*0.3 points each burst toward the centre.
            double angle = 2 * Math.PI * i / 20.0;
            double radius = 1.2;
            double dx = Math.cos(angle) * radius;
            double dz = Math.sin(angle) * radius;
            double yOff = 0.5 + (i % 5) * 0.3;
            world.sendParticles(ParticleTypes.PORTAL, px + dx, py + yOff, pz + dz, 2, -dx * 0.3, 0.1, -dz * 0.3, 0.5);
        }
        // A central burst of fifteen particles at chest height, spread half a block on each axis.
        world.sendParticles(ParticleTypes.REVERSE_PORTAL, px, py + 1.0, pz, 15, 0.5, 0.5, 0.5, 0.1);

        // Throw ender pearl
        @SuppressWarnings("unchecked")
        EntityType<ThrownEnderpearl> pearlType = (EntityType<ThrownEnderpearl>) BuiltInRegistries.ENTITY_TYPE.getValue(
                Identifier.fromNamespaceAndPath("minecraft", "ender_pearl"));
        // The entity type is looked up from the registry by id and cast, so the lookup must yield
        // the pearl type for the cast to hold.
        ThrownEnderpearl pearl = new ThrownEnderpearl(pearlType, world);
        pearl.setOwner(player);
        // Starts at the player's x and z, slightly below eye height.
        pearl.setPos(px, player.getEyeY() - 0.1, pz);
        // Aims from the player's pitch and yaw with speed 1.5 and inaccuracy 1.0.
        pearl.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
        world.addFreshEntity(pearl);

        // Sounds
        world.playSound(null, player.blockPosition(), SoundEvents.ENDER_PEARL_THROW, SoundSource.PLAYERS, 0.5F, 0.4F);
        world.playSound(null, player.blockPosition(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 0.3F, 1.5F);

        LAST_USE.put(player.getUUID(), now);
        OriginsNetworking.sendCooldownSync(player, getName(), cooldownMillis);
    }
}
