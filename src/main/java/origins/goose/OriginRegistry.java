package origins.goose;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.resources.Identifier;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import origins.goose.SimpleTraitPower.TraitType;

/**
 * All origins by id, in registration order.
 */
public final class OriginRegistry {
    /**
     * Insertion-ordered, so getAllOrigins lists origins in the order register adds them. Re-adding
     * an id replaces the origin but keeps its first position.
     */
    private static final Map<Identifier, Origin> ORIGINS = new LinkedHashMap<>();

    private OriginRegistry() {}

    /**
     * Must run before any lookup, since every getter reads this map. Running it again builds new
     * instances and replaces the earlier ones under the same ids.
     */
    public static void register() {
        // Human has no powers, so the power key and switching to or from Human run no hooks for
        // it.
        add(origin("human", "Human", "An ordinary human, with no powers and no weaknesses.", Items.PLAYER_HEAD, 0));
        // One trait power may carry several TraitTypes. Aqua Affinity adds both AQUA_AFFINITY and
        // WET_EYES, and hasTrait finds either.
        add(origin("seafolk", "Seafolk", "Born of the sea: at home underwater, gasping on land.", Items.COD, 1)
                .addPower(new WaterBreathingPower(Origins261.id("seafolk/water_breathing"), "Water Breathing",
                        "Breathe underwater, but run out of air and drown slowly on land."))
                .addPower(trait("seafolk/like_water", "Like Water", "Sink slowly in water unless sneaking.", true,
                        TraitType.LIKE_WATER))
                .addPower(trait("seafolk/aqua_affinity", "Aqua Affinity", "Your eyes and hands are made for the water.",
                        true, TraitType.AQUA_AFFINITY, TraitType.WET_EYES)));
        // Effect amplifiers count from 0, so 0 is level I. Mace's Meta's STRENGTH at 1 is the
        // Strength II its description names.
        add(origin("skyborn", "Skyborn", "Light as a feather and bound to the open sky.", Items.FEATHER, 1)
                .addPower(new StatusEffectPower(Origins261.id("skyborn/slow_falling"), "Slow Falling",
                        "You always have Slow Falling.", true).addEffect(MobEffects.SLOW_FALLING, 0))
                .addPower(trait("skyborn/oviparous", "Oviparous", "Lay an egg every in-game day.", true,
                        TraitType.OVIPAROUS))
                .addPower(trait("skyborn/fresh_air_sleep", "Fresh Air Sleep", "You cannot sleep below Y 86.", false,
                        TraitType.FRESH_AIR_SLEEP))
                .addPower(trait("skyborn/vegetarian", "Vegetarian", "You keep to a diet of plants.", false,
                        TraitType.VEGETARIAN)));
        add(origin("catfolk", "Catfolk", "Agile and nocturnal, always landing on its feet.", Items.ORANGE_WOOL, 1)
                .addPower(trait("catfolk/no_fall_damage", "No Fall Damage", "You take no fall damage.", true,
                        TraitType.NO_FALL_DAMAGE))
                .addPower(trait("catfolk/strong_ankles", "Strong Ankles",
                        "Sprinting on the ground gives you a short jump boost.", true,
                        TraitType.STRONG_ANKLES, TraitType.VELVET_PAWS))
                .addPower(new NightVisionPower(Origins261.id("catfolk/nocturnal"), "Nocturnal",
                        "You have Night Vision while above water."))
                .addPower(trait("catfolk/weak_arms", "Weak Arms", "Your arms are weak.", false, TraitType.WEAK_ARMS)));
        // The 9 given to ExtraInventoryPower is the "nine extra slots" its description promises,
        // so the two must change together.
        add(origin("shellback", "Shellback", "Carries its home on its back.", Items.SHULKER_SHELL, 1)
                .addPower(new ExtraInventoryPower(Origins261.id("shellback/extra_inventory"), "Extra Inventory",
                        "Use your power to open nine extra slots that keep their items.", 9))
                .addPower(new StatusEffectPower(Origins261.id("shellback/resistance"), "Resistance",
                        "You always have Resistance.", true).addEffect(MobEffects.RESISTANCE, 0))
                .addPower(trait("shellback/strong_arms", "Strong Arms", "Your arms are strong.", true,
                        TraitType.STRONG_ARMS))
                .addPower(trait("shellback/large_appetite", "Large Appetite", "You grow hungry faster.", false,
                        TraitType.LARGE_APPETITE, TraitType.UNWIELDY)));
        add(origin("spiderkin", "Spiderkin", "A wall-crawler that weaves webs and poisons its prey.", Items.COBWEB, 2)
                .addPower(new ClimbingPower(Origins261.id("spiderkin/climbing"), "Climbing",
                        "Use your power to turn wall climbing on or off."))
                .addPower(trait("spiderkin/master_of_webs", "Master of Webs",
                        "Your hits leave a cobweb where the target stands.", true,
                        TraitType.MASTER_OF_WEBS, TraitType.COBWEB_IMMUNE))
                .addPower(trait("spiderkin/poison_touch", "Poison Touch", "Your melee hits poison the target.", true,
                        TraitType.POISON_TOUCH))
                .addPower(trait("spiderkin/carnivore", "Carnivore", "Raw meat and fish feed you 3 more.", false,
                        TraitType.CARNIVORE, TraitType.RAW_MEAT_BUFF)));
        add(origin("skyrider", "Skyrider", "Master of the skies, cramped under a roof.", Items.ELYTRA, 2)
                .addPower(new FlightPower(Origins261.id("skyrider/flight"), "Flight",
                        "You wear an elytra that never breaks and comes back when taken off."))
                .addPower(new DashPower(Origins261.id("skyrider/dash"), "Dash",
                        "Use your power to dash the way you look.", 2.0f, 8000))
                .addPower(trait("skyrider/aerial_combatant", "Aerial Combatant", "Deal 4 extra damage while gliding.",
                        true, TraitType.AERIAL_COMBATANT))
                .addPower(trait("skyrider/claustrophobia", "Claustrophobia",
                        "A block over your head gives you Weakness and Slowness.", false, TraitType.CLAUSTROPHOBIA))
                .addPower(trait("skyrider/brittle_bones", "Brittle Bones",
                        "Falls and flying into walls hurt you half again as much.", false, TraitType.BRITTLE_BONES)));
        add(origin("endling", "Endling", "A wanderer of the End that blinks through space.", Items.ENDER_PEARL, 2)
                .addPower(new EnderTeleportPower(Origins261.id("endling/teleport"), "Teleport",
                        "Use your power to throw an ender pearl; you take no fall damage.", 5000))
                .addPower(trait("endling/scared_of_gourds", "Scared of Gourds", "Pumpkins frighten you.", false,
                        TraitType.SCARED_OF_GOURDS))
                .addPower(swimWeakness("endling")));
        add(origin("yeti", "Yeti", "A giant of the frozen peaks.", Items.PACKED_ICE, 2)
                .addPower(new FrostWalkerPower(Origins261.id("yeti/cold_feet"), "Cold Feet",
                        "Use your power to turn freezing the water you walk on on or off.", 2))
                .addPower(trait("yeti/freeze_touch", "Freeze Touch", "Your falling hits freeze and slow the target.",
                        true, TraitType.FREEZE_TOUCH))
                .addPower(freezeImmune("yeti"))
                .addPower(fireWeakness("yeti")));
        add(origin("frostborn", "Frostborn", "Breathes winter itself.", Items.SNOWBALL, 2)
                .addPower(new IceBreathPower(Origins261.id("frostborn/icy_breath"), "Icy Breath",
                        "Use your power to blow a spray of snowballs.", 5, 0.4f, 6000))
                .addPower(freezeImmune("frostborn"))
                .addPower(fireWeakness("frostborn")));
        add(origin("emberkin", "Emberkin", "Born of flame and fury.", Items.BLAZE_POWDER, 3)
                .addPower(new FireImmunityPower(Origins261.id("emberkin/fire_immunity"), "Fire Immunity",
                        "Fire and lava do not hurt you."))
                .addPower(new FireChargePower(Origins261.id("emberkin/fire_charge"), "Fire Charge",
                        "Use your power to shoot three small fireballs.", 4000))
                .addPower(trait("emberkin/burning_wrath", "Burning Wrath", "Deal 3 extra damage while on fire.", true,
                        TraitType.BURNING_WRATH))
                .addPower(trait("emberkin/hotblooded", "Hotblooded", "Poison and Hunger cannot take hold of you.",
                        true, TraitType.HOTBLOODED, TraitType.NETHER_SPAWN))
                .addPower(swimWeakness("emberkin")));
        add(origin("wraith", "Wraith", "A spirit half out of this world.", Items.PHANTOM_MEMBRANE, 3)
                .addPower(new PhasePower(Origins261.id("wraith/phasing"), "Phasing",
                        "Use your power to phase: no fall, suffocation, drowning or generic damage."))
                .addPower(trait("wraith/translucent", "Translucent", "You are hard to see.", true,
                        TraitType.TRANSLUCENT))
                .addPower(trait("wraith/glowing", "Glowing", "You always glow.", false, TraitType.GLOWING)));
        add(origin("withered", "Withered", "Risen from the fortresses of the Nether.", Items.WITHER_SKELETON_SKULL, 3)
                .addPower(new WitherSkullPower(Origins261.id("withered/dead_shot"), "Dead-Shot",
                        "Use your power to fire a wither skull.", 5000))
                .addPower(trait("withered/life_steal", "Life Steal", "Your melee hits heal you half a heart.", true,
                        TraitType.LIFE_STEAL))
                .addPower(trait("withered/night_strength", "Night Strength", "You have Strength at night.", true,
                        TraitType.NIGHT_STRENGTH))
                .addPower(trait("withered/revenge_from_gods", "Revenge from Gods",
                        "The Wither, the Ender Dragon and the Warden deal you 8 extra damage.", false,
                        TraitType.REVENGE_FROM_GODS)));
        add(origin("macemeta", "Mace's Meta", "The hidden origin of the mace's masters.", Items.MACE, 3)
                .addPower(new StatusEffectPower(Origins261.id("macemeta/strength"), "Strength",
                        "You always have Strength II and Resistance.", true)
                        .addEffect(MobEffects.STRENGTH, 1).addEffect(MobEffects.RESISTANCE, 0))
                .addPower(trait("macemeta/bouncy", "Bouncy", "You take no fall damage.", true, TraitType.BOUNCY))
                .addPower(trait("macemeta/low_health_rage", "Low Health Rage",
                        "At half health or less you gain Strength and Speed.", true, TraitType.LOW_HEALTH_RAGE))
                .addPower(trait("macemeta/sun_healing", "Sun Healing", "Under the open sky by day you heal over time.",
                        true, TraitType.SUN_HEALING))
                .addPower(trait("macemeta/mob_passive", "Mob Passive", "Mobs leave you alone.", true,
                        TraitType.MOB_PASSIVE))
                .addPower(trait("macemeta/no_cake", "No Cake", "You cannot eat cake.", false, TraitType.NO_CAKE)));
    }

    /**
     * Wraps the icon in a one-item stack and namespaces the path, so "yeti" becomes MOD_ID:yeti.
     */
    private static Origin origin(String path, String name, String description, Item icon, int impact) {
        return new Origin(Origins261.id(path), name, description, new ItemStack(icon), impact);
    }

    /**
     * positive picks the + or - shown for the power. Traits are added in the order given, and
     * passing none gives a power with no traits.
     */
    private static SimpleTraitPower trait(String path, String name, String description, boolean positive,
                                          TraitType... traits) {
        SimpleTraitPower power = new SimpleTraitPower(Origins261.id(path), name, description, positive);
        // Each trait is added separately to the same power, so one power can hold several traits
        // at once.
        for (TraitType trait : traits) power.addTrait(trait);
        return power;
    }

    /**
     * Each call builds a separate power under the origin's own path. "endling" gives
     * endling/swim_weakness, so Endling and Emberkin never share an instance or id.
     */
    private static SimpleTraitPower swimWeakness(String origin) {
        return trait(origin + "/swim_weakness", "Swim Weakness", "Water gives you Slowness II.", false,
                TraitType.SWIM_WEAKNESS);
    }

    /**
     * Like swimWeakness, this gives Yeti and Frostborn their own instance and id.
     */
    private static SimpleTraitPower freezeImmune(String origin) {
        return trait(origin + "/freeze_immune", "Freeze Immune", "You never freeze.", true, TraitType.FREEZE_IMMUNE);
    }

    /**
     * Like swimWeakness, this gives Yeti and Frostborn their own instance and id.
     */
    private static SimpleTraitPower fireWeakness(String origin) {
        return trait(origin + "/fire_weakness", "Fire Weakness", "Fire hurts you half again as much.", false,
                TraitType.FIRE_WEAKNESS);
    }

    private static void add(Origin origin) {
        // Keyed by the origin's own id, so a repeated path silently overwrites the earlier origin.
        ORIGINS.put(origin.getId(), origin);
    }

    public static Collection<Origin> getAllOrigins() {
        // A live view of the map in registration order, not a snapshot.
        return ORIGINS.values();
    }

    /** Ordered by impact, then by name. */
    public static List<Origin> getAllOriginsSorted() {
        // A new list on each call. Impact 1 sorts as Catfolk, Seafolk, Shellback, Skyborn, and
        // names compare as case-sensitive Strings.
        return ORIGINS.values().stream()
                .sorted(Comparator.comparingInt(Origin::getImpact).thenComparing(Origin::getName))
                .collect(Collectors.toList());
    }

    /** Null for an unknown id. */
    public static Origin getOrigin(Identifier id) {
        // A null id, as tryParse gives for malformed text, also returns null.
        return ORIGINS.get(id);
    }
}
