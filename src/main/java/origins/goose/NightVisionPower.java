package origins.goose;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Nocturnal — the player has Night Vision applied whenever they are not
 * underwater. The effect is re-applied before its last 200 ticks, where Night
 * Vision flickers, so it does not run out above water.
 * Night Vision is a Positive power.
 */
public class NightVisionPower extends Power {

    public NightVisionPower(Identifier id, String name, String description) {
        super(id, name, description, /* isPositive */ true);
    }

    @Override
    public void tick(ServerPlayer player) {
        // Underwater the effect is neither renewed nor removed, so whatever duration is left
        // simply counts down there.
        if (player.isUnderWater()) return; // Let the effect expire naturally underwater
        // Re-adding only once 200 ticks or fewer are left keeps the 260-tick duration from being
        // reset on every tick.
        if (!player.hasEffect(MobEffects.NIGHT_VISION)
                || player.getEffect(MobEffects.NIGHT_VISION).getDuration() <= 200) {
            player.addEffect(new MobEffectInstance(
                    MobEffects.NIGHT_VISION,
                    260,
                    0,
                    true,   // ambient
                    false,  // no particles
                    true    // show icon in inventory
            ));
        }
    }

    @Override
    public void onRemove(ServerPlayer player) {
        // Removes Night Vision from any source, not only the one this power applied.
        player.removeEffect(MobEffects.NIGHT_VISION);
    }
}
