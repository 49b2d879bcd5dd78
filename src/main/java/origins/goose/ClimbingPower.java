package origins.goose;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * The on/off toggle is kept per UUID in a map shared across instances; while it is on,
 * LivingEntityMixin lets the player climb walls. Removing the power clears it.
 */
public class ClimbingPower extends Power {
    /**
     * Keyed by UUID because one power instance serves every player who has it. A UUID with no
     * entry reads as off.
     */
    private static final Map<UUID, Boolean> ACTIVE = new HashMap<>();

    public ClimbingPower(Identifier id, String name, String desc) {
        super(id, name, desc, true);
    }

    public static boolean isClimbingActive(UUID uuid) {
        return ACTIVE.getOrDefault(uuid, false);
    }

    @Override
    public void use(ServerPlayer player) {
        UUID uuid = player.getUUID();
        boolean now = !isClimbingActive(uuid);
        // The toggle starts from the current value, so the first use by a player with no entry
        // turns climbing on.
        ACTIVE.put(uuid, now);
        player.sendSystemMessage(Component.literal(now ? "§2Climbing: §aON" : "§2Climbing: §cOFF"), true);
    }

    @Override
    public void onRemove(ServerPlayer player) {
        // Removing the entry, rather than storing false, still reads as off and keeps departed
        // players out of the map.
        ACTIVE.remove(player.getUUID());
    }
}
