/*
 * Grants a set of mob effects to a player while the power is held: tick re-adds each missing
 * effect as a 260-tick instance, and onRemove strips every listed effect. addEffect returns the
 * power so grants can be chained.
 */
package origins.goose;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

public class StatusEffectPower extends Power {
    /**
     * Each entry pairs an effect with its amplifier, in the order added.
     */
    private final List<GrantedEffect> effects = new ArrayList<>();

    public StatusEffectPower(Identifier id, String name, String desc, boolean positive) {
        super(id, name, desc, positive);
    }

    public StatusEffectPower addEffect(Holder<MobEffect> effect, int amplifier) {
        effects.add(new GrantedEffect(effect, amplifier));
        return this;
    }

    @Override
    public void tick(ServerPlayer player) {
        // Re-apply any granted effect the player no longer has (260 ticks each time)
        for (GrantedEffect ge : effects) {
            if (!player.hasEffect(ge.effect())) {
                // The flags are ambient true, particles hidden and icon shown; since this only
                // runs once the effect is absent, an active effect runs out before it is renewed.
                player.addEffect(new MobEffectInstance(ge.effect(), 260, ge.amplifier(), true, false, true));
            }
        }
    }

    @Override
    public void onRemove(ServerPlayer player) {
        for (GrantedEffect ge : effects) {
            // Removes by effect type, so an effect of that type from any other source is removed
            // as well.
            player.removeEffect(ge.effect());
        }
    }

    /**
     * Immutable pair of an effect holder and the amplifier to apply it with.
     */
    private record GrantedEffect(Holder<MobEffect> effect, int amplifier) {}
}
