// Stand-in for Minecraft's Items: the items this mod and its tests name, registered in BuiltInRegistries.ITEM.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;

public final class Items {
    public static final Item AIR = register("air");
    public static final Item BEEF = food("beef", 3, 0.3f);
    public static final Item BLAZE_POWDER = register("blaze_powder");
    public static final Item CHICKEN = food("chicken", 2, 0.3f);
    public static final Item COBWEB = register("cobweb");
    public static final Item COD = food("cod", 2, 0.1f);
    public static final Item COOKED_BEEF = food("cooked_beef", 8, 0.8f);
    public static final Item DIAMOND = register("diamond");
    public static final Item DIAMOND_SWORD = register("diamond_sword");
    public static final Item EGG = register("egg");
    public static final Item ELYTRA = register("elytra");
    public static final Item ENDER_PEARL = register("ender_pearl");
    public static final Item FEATHER = register("feather");
    public static final Item MACE = register("mace");
    public static final Item MUTTON = food("mutton", 2, 0.3f);
    public static final Item ORANGE_WOOL = register("orange_wool");
    public static final Item PACKED_ICE = register("packed_ice");
    public static final Item PHANTOM_MEMBRANE = register("phantom_membrane");
    public static final Item PLAYER_HEAD = register("player_head");
    public static final Item PORKCHOP = food("porkchop", 3, 0.3f);
    public static final Item PUFFERFISH = food("pufferfish", 1, 0.1f);
    public static final Item RABBIT = food("rabbit", 3, 0.3f);
    public static final Item SALMON = food("salmon", 2, 0.1f);
    public static final Item SHULKER_SHELL = register("shulker_shell");
    public static final Item SNOWBALL = register("snowball");
    public static final Item TROPICAL_FISH = food("tropical_fish", 1, 0.1f);
    public static final Item WITHER_SKELETON_SKULL = register("wither_skeleton_skull");

    private Items() {}

    /**
     * Items that aren't food get nutrition and saturation of zero; in the game they carry no food
     * component at all.
     */
    private static Item register(String id) { return food(id, 0, 0f); }

    private static Item food(String id, int nutrition, float saturation) {
        return Registry.register(BuiltInRegistries.ITEM, id, new Item(nutrition, saturation));
    }
}
