/*
 * A toggled ability: each use flips a per-player flag, and while the flag is on and the player is
 * on the ground, every tick freezes surface water around them. It turns water blocks in a disc one
 * layer below the feet into frosted ice, but only where the block above is air. onRemove clears
 * the flag.
 */
package origins.goose;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;

public class FrostWalkerPower extends Power {
    private final int radius;
    /**
     * Static and keyed by UUID; an entry lasts until onRemove.
     */
    private static final Map<UUID, Boolean> ACTIVE = new HashMap<>();

    public FrostWalkerPower(Identifier id, String name, String desc, int radius) {
        super(id, name, desc, true);
        this.radius = radius;
    }

    public static boolean isActive(UUID uuid) {
        return ACTIVE.getOrDefault(uuid, false);
    }

    @Override
    public void use(ServerPlayer player) {
        UUID uuid = player.getUUID();
        // An absent entry counts as off, so the first use turns the ability on.
        boolean now = !ACTIVE.getOrDefault(uuid, false);
        ACTIVE.put(uuid, now);
        player.sendSystemMessage(Component.literal(now ? "§bCold Feet: §aON" : "§bCold Feet: §cOFF"), true);
    }

    @Override
    public void tick(ServerPlayer player) {
        if (!isActive(player.getUUID())) return;
        if (!player.onGround()) return;

        ServerLevel world = player.level();
        BlockPos feetPos = player.blockPosition();
        // The layer directly under the player's feet.
        int y = feetPos.getY() - 1;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                // Keeps offsets inside the circle: radius 2 checks 25 offsets and keeps 13.
                if (dx * dx + dz * dz > radius * radius) continue;
                BlockPos checkPos = new BlockPos(feetPos.getX() + dx, y, feetPos.getZ() + dz);
                var state = world.getBlockState(checkPos);
                if (state.is(Blocks.WATER)) {
                    BlockPos above = checkPos.above();
                    // Requiring air above limits freezing to the water's surface layer.
                    if (world.getBlockState(above).isAir()) {
                        world.setBlockAndUpdate(checkPos, Blocks.FROSTED_ICE.defaultBlockState());
                    }
                }
            }
        }
    }

    @Override
    public void onRemove(ServerPlayer player) {
        ACTIVE.remove(player.getUUID());
    }
}
