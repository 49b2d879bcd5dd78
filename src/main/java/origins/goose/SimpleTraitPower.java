/*
 * Defines a power that carries a list of trait flags taken from a fixed enum; power definitions
 * chain addTrait calls, and other code asks about membership through hasTrait.
 */
package origins.goose;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

/**
 * Trait-based power: a simple power-as-a-set-of-boolean-flags.
 */
public class SimpleTraitPower extends Power {
    /**
     * Fixed set of trait flags that this class stores and reports but does not act on.
     */
    public enum TraitType {
        NO_FALL_DAMAGE,
        STRONG_ANKLES,
        VELVET_PAWS,
        LIKE_AIR,
        LIKE_WATER,
        BOUNCY,
        SWIM_WEAKNESS,
        WEAK_ARMS,
        STRONG_ARMS,
        AERIAL_COMBATANT,
        BURNING_WRATH,
        NIGHT_STRENGTH,
        THORNS,
        POISON_TOUCH,
        FREEZE_TOUCH,
        LIFE_STEAL,
        LOW_HEALTH_RAGE,
        VEGETARIAN,
        CARNIVORE,
        TRANSLUCENT,
        CREEPER_FEAR,
        SCARED_OF_GOURDS,
        GLOWING,
        FRESH_AIR_SLEEP,
        CLAUSTROPHOBIA,
        COBWEB_IMMUNE,
        MASTER_OF_WEBS,
        NETHER_SPAWN,
        HOTBLOODED,
        FIRE_WEAKNESS,
        SUN_HEALING,
        FREEZE_IMMUNE,
        AQUA_AFFINITY,
        WET_EYES,
        MOB_PASSIVE,
        BRITTLE_BONES,
        LARGE_APPETITE,
        OVIPAROUS,
        UNWIELDY,
        REVENGE_FROM_GODS,
        RAW_MEAT_BUFF,
        NO_CAKE,
    }

    /**
     * Kept in insertion order with duplicates allowed; hasTrait does a linear scan through
     * contains.
     */
    private final List<TraitType> traits = new ArrayList<>();

    public SimpleTraitPower(Identifier id, String name, String desc, boolean positive) {
        super(id, name, desc, positive);
    }

    /**
     * Returns this so several traits can be added in one chained expression.
     */
    public SimpleTraitPower addTrait(TraitType type) {
        traits.add(type);
        return this;
    }

    public List<TraitType> getTraits() {
        // Returns the live list, so changes made by a caller change this power's traits.
        return traits;
    }

    public boolean hasTrait(TraitType type) {
        return traits.contains(type);
    }
}
