package origins.goose;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

/**
 * Water Breathing power: the player breathes freely underwater but
 * slowly runs out of air on land.
 *
 * While underwater, keeps airSupply topped up to max.
 * While on land (and not in lava), depletes air each tick and deals
 * drowning damage whenever it runs out.
 */
public class WaterBreathingPower extends Power {

    public WaterBreathingPower(Identifier id, String name, String desc) {
        super(id, name, desc, true);
    }

    @Override
    public void tick(ServerPlayer player) {
        if (player.isUnderWater()) {
            // Refill air supply so the player never drowns underwater
            player.setAirSupply(player.getMaxAirSupply());
        } else if (!player.isInLava()) {
            // Out of water: lose one unit of air per tick
            if (player.getAirSupply() > -20) {
                // Decrements one unit per tick only while above -20, so air never goes below the
                // drowning threshold before being reset.
                player.setAirSupply(player.getAirSupply() - 1);
            }
            // Reset to 0 once it hits the drowning threshold (-20)
            if (player.getAirSupply() <= -20) {
                // At -20 the supply is reset to 0 and 2 damage is dealt, so a player on land takes
                // drowning damage once every 20 ticks after the first empty tank.
                player.setAirSupply(0);
                // Suffocating on land deals drowning damage
                player.hurt(player.damageSources().drown(), 2.0f);
            }
        }
    }
}
