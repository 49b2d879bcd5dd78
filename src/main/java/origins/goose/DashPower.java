/*
 * Launches the player along their view direction on use, guarded by a per-player cooldown. A
 * successful use records the time and passes the power name and duration to
 * OriginsNetworking.sendCooldownSync before moving the player. A use during the cooldown only
 * sends an action-bar message with the seconds left.
 */
package origins.goose;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class DashPower extends Power {
    private final float dashStrength;
    private final long cooldownMillis;
    /**
     * Static, so the map is shared by every DashPower instance and keyed only by player UUID; no
     * code in this class removes entries.
     */
    private static final Map<UUID, Long> LAST_USE = new HashMap<>();

    public DashPower(Identifier id, String name, String desc, float dashStrength, long cooldownMillis) {
        super(id, name, desc, true);
        this.dashStrength = dashStrength;
        this.cooldownMillis = cooldownMillis;
    }

    @Override
    public void use(ServerPlayer player) {
        UUID uuid = player.getUUID();
        long now = System.currentTimeMillis();
        // With the default of 0, a player's first use passes the check for any realistic cooldown.
        long lastUsed = LAST_USE.getOrDefault(uuid, 0L);

        if (now - lastUsed < cooldownMillis) {
            // Integer division truncates, so 1900ms left is shown as "1s".
            long remaining = (cooldownMillis - (now - lastUsed)) / 1000;
            player.sendSystemMessage(Component.literal("§cDash on cooldown! " + remaining + "s remaining."), true);
            return;
        }

        LAST_USE.put(uuid, now);
        OriginsNetworking.sendCooldownSync(player, getName(), cooldownMillis);

        Vec3 look = player.getViewVector(1.0f);
        double vx = look.x * dashStrength;
        // Vertical speed is the scaled look.y but at least 0.25, so a level or downward look still
        // gives a small hop.
        double vy = Math.max(look.y * dashStrength * 0.4, 0.25);
        double vz = look.z * dashStrength;
        player.setDeltaMovement(vx, vy, vz);
        // The motion packet makes the player's client apply the new velocity that was set on the
        // server.
        player.connection.send(new ClientboundSetEntityMotionPacket(player));
        player.sendSystemMessage(Component.literal("§6Dash!"), true);
    }
}
