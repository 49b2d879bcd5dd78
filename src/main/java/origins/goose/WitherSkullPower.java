/*
 * Fires a wither skull from the player's eyes along their look direction when the power is used,
 * unless that player's cooldown has not yet run out. Cooldown state is a per-player timestamp of
 * the last successful use, checked and refreshed in use() before anything is spawned. On each
 * successful fire, the power's name and cooldownMillis are passed to
 * OriginsNetworking.sendCooldownSync.
 */
package origins.goose;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.projectile.hurtingprojectile.WitherSkull;
import net.minecraft.world.phys.Vec3;

/**
 * Wither Skull active ability.
 * Fires a wither skull in the direction the player is facing, on cooldown.
 */
public class WitherSkullPower extends Power {

    private final long cooldownMillis;
    /**
     * Static, so one map is shared by every WitherSkullPower instance; it is keyed by player UUID
     * and holds the wall-clock millis of the last successful fire.
     */
    private static final Map<UUID, Long> LAST_USE = new HashMap<>();

    public WitherSkullPower(Identifier id, String name, String desc, long cooldownMillis) {
        super(id, name, desc, true);
        this.cooldownMillis = cooldownMillis;
    }

    @Override
    public void use(ServerPlayer player) {
        UUID uuid = player.getUUID();
        long now = System.currentTimeMillis();
        // A player with no entry gets 0, so now - 0 is the full epoch time and the first use
        // passes unless cooldownMillis is larger than that.
        long lastUsed = LAST_USE.getOrDefault(uuid, 0L);

        if (now - lastUsed < cooldownMillis) {
            // Integer division rounds down: with a 5000 ms cooldown used 1200 ms ago, (5000 -
            // 1200) / 1000 = 3, so the message says 3s while 3.8s remain.
            long remaining = (cooldownMillis - (now - lastUsed)) / 1000;
            player.sendSystemMessage(Component.literal(
                "§cDead-Shot on cooldown! " + remaining + "s remaining."), true);
            return;
        }

        // Recorded only after the check passes, so rejected attempts do not restart the cooldown.
        LAST_USE.put(uuid, now);
        OriginsNetworking.sendCooldownSync(player, this.getName(), cooldownMillis);

        ServerLevel world = player.level();
        Vec3 look = player.getViewVector(1.0F);

        // Look up the wither skull entity type from the registry
        @SuppressWarnings("unchecked")
        EntityType<WitherSkull> skullType = (EntityType<WitherSkull>) BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("minecraft", "wither_skull"));
        WitherSkull skull = new WitherSkull(skullType, world);
        skull.setOwner(player);
        // Spawned half a block ahead of the eyes along the unit look vector, with the player set
        // as owner just above.
        skull.setPos(player.getX() + look.x * 0.5, player.getEyeY() + look.y * 0.5, player.getZ() + look.z * 0.5);
        // Speed is 1.5 blocks per tick along the look direction.
        skull.setDeltaMovement(look.x * 1.5, look.y * 1.5, look.z * 1.5);
        world.addFreshEntity(skull);

        player.sendSystemMessage(Component.literal("§5Dead-Shot!"), true);
    }
}
