package origins.goose;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * A player's origin and powers, read from and set through their OriginComponent.
 */
public final class PlayerOrigin {
    private PlayerOrigin() {}

    public static Origin getOrigin(Player player) {
        return OriginComponent.get(player).getOrigin();
    }

    public static boolean hasPower(Player player, Class<? extends Power> type) {
        Origin origin = getOrigin(player);
        // isInstance also matches subclasses of the given type.
        return origin != null && origin.getPowers().stream().anyMatch(type::isInstance);
    }

    public static boolean hasTrait(Player player, SimpleTraitPower.TraitType trait) {
        Origin origin = getOrigin(player);
        // True if any trait power of the origin holds the trait, whichever power carries it.
        return origin != null && origin.getPowers().stream()
                .anyMatch(p -> p instanceof SimpleTraitPower s && s.hasTrait(trait));
    }

    /**
     * The old origin's powers are removed before the new ones are applied, then the client is
     * synced.
     */
    public static void setOrigin(ServerPlayer player, Origin origin) {
        // onRemove runs while the old origin is still stored, and onApply after the new one is, so
        // hooks that call hasPower see their own origin. Setting the same origin again runs both,
        // and null only removes.
        Origin old = getOrigin(player);
        if (old != null) old.getPowers().forEach(p -> p.onRemove(player));
        OriginComponent.get(player).setOrigin(origin);
        if (origin != null) origin.getPowers().forEach(p -> p.onApply(player));
        // Sent with false, so a change never reopens the selection screen.
        OriginsNetworking.syncOrigin(player, false);
    }
}
