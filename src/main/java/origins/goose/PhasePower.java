package origins.goose;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * Phasing is the player's saved phantomized flag in OriginComponent; use toggles it, and while it
 * is on LivingEntityMixin cancels fall, in-wall, drowning and generic damage. Removing the power
 * clears it.
 */
public class PhasePower extends Power {

    public PhasePower(Identifier id, String name, String desc) {
        super(id, name, desc, true);
    }

    public static boolean isPhasing(UUID uuid) {
        return OriginComponent.get(uuid).isPhantomized();
    }

    @Override
    public void use(ServerPlayer player) {
        // The state lives in the player's OriginComponent, not in this shared instance, and is
        // saved with it.
        OriginComponent component = OriginComponent.get(player);
        boolean now = !component.isPhantomized();
        component.setPhantomized(now);
        player.sendSystemMessage(Component.literal(now ? "§5Phasing: §aON" : "§5Phasing: §cOFF"), true);
    }

    @Override
    public void onRemove(ServerPlayer player) {
        // Switching origin ends phasing, so the cancelled damage types cannot outlast the power.
        OriginComponent.get(player).setPhantomized(false);
    }
}
