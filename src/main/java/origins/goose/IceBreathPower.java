/*
 * Sprays a cone of snowballs from the player's eyes on use, with a per-player cooldown. A
 * successful use records the time and calls OriginsNetworking.sendCooldownSync before spawning
 * anything. Each snowball gets its own random jitter around the look direction. All snowballs
 * start at the same point and differ only in velocity.
 */
package origins.goose;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.throwableitemprojectile.Snowball;
import net.minecraft.world.phys.Vec3;

public class IceBreathPower extends Power {
    private final int projectileCount;
    private final float spread;
    private final long cooldownMillis;
    /**
     * Shared by all instances of this power, keyed by player UUID.
     */
    private static final Map<UUID, Long> LAST_USE = new HashMap<>();
    /**
     * One shared generator supplies the jitter for every snowball.
     */
    private static final Random random = new Random();

    public IceBreathPower(Identifier id, String name, String desc, int projectileCount, float spread, long cooldownMillis) {
        super(id, name, desc, true);
        this.projectileCount = projectileCount;
        this.spread = spread;
        this.cooldownMillis = cooldownMillis;
    }

    @Override
    public void use(ServerPlayer player) {
        UUID uuid = player.getUUID();
        long now = System.currentTimeMillis();
        long lastUsed = LAST_USE.getOrDefault(uuid, 0L);

        if (now - lastUsed < cooldownMillis) {
            // Truncating division, e.g. 1500ms left shows "1s".
            long remaining = (cooldownMillis - (now - lastUsed)) / 1000;
            player.sendSystemMessage(Component.literal("§cIcy Breath on cooldown! " + remaining + "s remaining."), true);
            return;
        }

        LAST_USE.put(uuid, now);
        OriginsNetworking.sendCooldownSync(player, getName(), cooldownMillis);

        ServerLevel world = player.level();
        Vec3 look = player.getViewVector(1.0f);
        double speed = 1.5;

        @SuppressWarnings("unchecked")
        EntityType<Snowball> snowballType = (EntityType<Snowball>) BuiltInRegistries.ENTITY_TYPE
                .getValue(Identifier.fromNamespaceAndPath("minecraft", "snowball"));

        for (int i = 0; i < projectileCount; i++) {
            Snowball snowball = new Snowball(snowballType, world);
            snowball.setOwner(player);
            // The jitter is uniform within half the spread on x and z and a quarter on y. With a
            // spread of 0.4 that is ±0.2 horizontally and ±0.1 vertically. The result is not
            // normalized, so each snowball's speed varies a little around 1.5.
            double sx = look.x + (random.nextDouble() - 0.5) * spread;
            double sy = look.y + (random.nextDouble() - 0.5) * spread * 0.5;
            double sz = look.z + (random.nextDouble() - 0.5) * spread;
            // Every snowball starts half a block ahead of the eyes along the unjittered look
            // vector.
            snowball.setPos(player.getX() + look.x * 0.5, player.getEyeY() + look.y * 0.5, player.getZ() + look.z * 0.5);
            snowball.setDeltaMovement(sx * speed, sy * speed, sz * speed);
            world.addFreshEntity(snowball);
        }

        player.sendSystemMessage(Component.literal("§bIcy Breath!"), true);
    }
}
