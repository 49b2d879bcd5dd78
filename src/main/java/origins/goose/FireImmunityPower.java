package origins.goose;

import net.minecraft.resources.Identifier;

/**
 * Fire Immunity: no behaviour of its own; LivingEntityMixin cancels fire damage for a player who
 * has this power.
 */
public class FireImmunityPower extends Power {

    public FireImmunityPower(Identifier id, String name, String desc) {
        // Always a positive power. It holds no state and overrides no hook.
        super(id, name, desc, true);
    }
}
