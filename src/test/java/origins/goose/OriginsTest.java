/*
 * Checks what choosing, changing and holding an origin does to a player across server ticks.
 * Covered are the tagged elytra that flight gives and takes back, effects that are renewed only
 * once gone, and air supply for the water-breathing origin. The toggled cold-feet and climbing
 * powers are checked too. Small helpers place and read blocks in the player's level, press the
 * power key, and send an origin id as the selection screen would.
 */
package origins.goose;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class OriginsTest {
    static final EquipmentSlot CHEST = EquipmentSlot.CHEST;

    static void choose(String origin) {
        Origins261Client.sendChooseOrigin(Origins261.id(origin).toString());
    }

    /**
     * Only a client tick follows the key press here, so each test runs Game.tick afterwards when
     * the server must act on the toggle.
     */
    static void usePower() {
        Game.MC.keyPress(71);
        Game.MC.tick();
    }

    static void set(ServerPlayer p, int x, int y, int z, Block block) {
        p.level().setBlockAndUpdate(new BlockPos(x, y, z), block.defaultBlockState());
    }

    static Block at(ServerPlayer p, int x, int y, int z) {
        return p.level().getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    /**
     * An elytra counts as the power's own only if its custom data holds origins_elytra = true. A
     * stack with no custom data falls back to the empty tag and reads false.
     */
    static boolean tagged(ItemStack stack) {
        return stack.getItem() == Items.ELYTRA && stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY)
                .copyTag().getBooleanOr("origins_elytra", false);
    }

    @Test
    void choosingAnOriginGivesItsPowersAndChangingTakesThemAway() {
        ServerPlayer p = Game.joinAs("skyrider");
        // The skyrider receives a tagged elytra in the chest slot. Switching to skyborn takes it
        // away and, after a tick, gives Slow Falling, which switching to human removes again.
        assertTrue(tagged(p.getItemBySlot(CHEST)));
        choose("skyborn");
        Game.tick(1);
        assertTrue(p.getItemBySlot(CHEST).isEmpty());
        assertTrue(p.hasEffect(MobEffects.SLOW_FALLING));
        choose("human");
        assertFalse(p.hasEffect(MobEffects.SLOW_FALLING));
        // An unknown id and a string that is not an id are both ignored, so the player stays
        // Human.
        assertNull(OriginRegistry.getOrigin(Origins261.id("nope")));
        choose("nope");
        Origins261Client.sendChooseOrigin("Not An Id");
        assertEquals("Human", PlayerOrigin.getOrigin(p).getName());
    }

    @Test
    void leavingFlightTakesOnlyTaggedElytras() {
        ServerPlayer p = Game.joinAs("skyrider");
        // The tagged elytra moves to inventory slot 0 and an untagged one goes in the chest.
        // Leaving the origin must remove only the tagged one, wherever it is.
        p.getInventory().setItem(0, p.getItemBySlot(CHEST));
        p.setItemSlot(CHEST, new ItemStack(Items.ELYTRA));
        choose("human");
        assertEquals(Items.ELYTRA, p.getItemBySlot(CHEST).getItem());
        assertTrue(p.getInventory().getItem(0).isEmpty());
    }

    @Test
    void statusEffectsAreRenewedOnlyOnceGone() {
        ServerPlayer p = Game.joinAs("macemeta");
        // An existing Strength at amplifier 4 is left alone. Only after it is removed does the
        // origin's own Strength at amplifier 1 come back.
        p.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 5000, 4));
        Game.tick(1);
        assertEquals(4, p.getEffect(MobEffects.STRENGTH).getAmplifier());
        assertTrue(p.hasEffect(MobEffects.RESISTANCE));
        p.removeEffect(MobEffects.STRENGTH);
        Game.tick(1);
        assertEquals(1, p.getEffect(MobEffects.STRENGTH).getAmplifier());
    }

    @Test
    void nightVisionRunsOutUnderwater() {
        ServerPlayer p = Game.joinAs("catfolk");
        // After 100 ticks the duration is still over 200, so night vision keeps being renewed.
        // With water placed at (0,1,0), a 2-tick effect is allowed to run out instead.
        Game.tick(100);
        assertTrue(p.getEffect(MobEffects.NIGHT_VISION).getDuration() > 200);
        set(p, 0, 1, 0, Blocks.WATER);
        p.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 2, 0));
        Game.tick(1);
        assertTrue(p.hasEffect(MobEffects.NIGHT_VISION));
        Game.tick(1);
        assertFalse(p.hasEffect(MobEffects.NIGHT_VISION));
    }

    @Test
    void seafolkBreatheUnderwaterAndDrownOnLand() {
        ServerPlayer p = Game.joinAs("seafolk");
        // Out of water, air goes from -19 to 0 in one tick while 2 health is lost, then keeps
        // falling to -1. Water at (0,1,0) fills it to 300, and lava at the feet with air above
        // keeps it at 300.
        p.setAirSupply(-19);
        Game.tick(1);
        assertEquals(0, p.getAirSupply());
        assertEquals(18, p.getHealth());
        Game.tick(1);
        assertEquals(-1, p.getAirSupply());
        set(p, 0, 1, 0, Blocks.WATER);
        Game.tick(1);
        assertEquals(300, p.getAirSupply());
        set(p, 0, 1, 0, Blocks.AIR);
        set(p, 0, 0, 0, Blocks.LAVA);
        Game.tick(1);
        assertEquals(300, p.getAirSupply());
    }

    @Test
    void flightKeepsRepairsAndRestoresTheTaggedElytra() {
        ServerPlayer p = Game.joinAs("skyrider");
        ItemStack elytra = p.getItemBySlot(CHEST);
        // The damaged elytra is repaired in place, so the same stack object stays in the slot. An
        // empty chest slot gets a new tagged elytra.
        elytra.setDamageValue(100);
        Game.tick(1);
        assertSame(elytra, p.getItemBySlot(CHEST));
        assertEquals(0, elytra.getDamageValue());
        p.setItemSlot(CHEST, ItemStack.EMPTY);
        Game.tick(1);
        assertTrue(tagged(p.getItemBySlot(CHEST)));
        p.getInventory().setItem(0, p.getItemBySlot(CHEST));
        // A diamond in the chest blocks restoring the elytra, and the moved tagged copy in slot 0
        // is removed. Choosing skyrider again also leaves the diamond in place.
        p.setItemSlot(CHEST, new ItemStack(Items.DIAMOND));
        Game.tick(1);
        assertEquals(Items.DIAMOND, p.getItemBySlot(CHEST).getItem());
        assertTrue(p.getInventory().getItem(0).isEmpty());
        choose("human");
        choose("skyrider");
        assertEquals(Items.DIAMOND, p.getItemBySlot(CHEST).getItem());
    }

    @Test
    void coldFeetFreezesSurfaceWaterWhileOn() {
        ServerPlayer p = Game.joinAs("yeti");
        p.setOnGround(true);
        // Builds a 5×5 sheet of water one below the player, with stone above the water at x=1.
        for (int x = -2; x <= 2; x++) for (int z = -2; z <= 2; z++) set(p, x, -1, z, Blocks.WATER);
        set(p, 1, 0, 0, Blocks.STONE);
        Game.tick(1);
        assertEquals(Blocks.WATER, at(p, 0, -1, 0));
        usePower();
        Game.tick(1);
        // With the power on, water up to 2 blocks along an axis freezes. The corner (2,-1,2) and
        // the water under the stone stay water.
        assertEquals(Blocks.FROSTED_ICE, at(p, 0, -1, 0));
        assertEquals(Blocks.FROSTED_ICE, at(p, -2, -1, 0));
        assertEquals(Blocks.WATER, at(p, 2, -1, 2));
        assertEquals(Blocks.WATER, at(p, 1, -1, 0));
        set(p, 0, -1, 0, Blocks.WATER);
        // Off the ground nothing freezes. Pressing the power again switches it off, so even on the
        // ground the water stays.
        p.setOnGround(false);
        Game.tick(1);
        assertEquals(Blocks.WATER, at(p, 0, -1, 0));
        p.setOnGround(true);
        usePower();
        Game.tick(1);
        assertEquals(Blocks.WATER, at(p, 0, -1, 0));
    }

    @Test
    void climbingAWallResetsTheFall() {
        ServerPlayer p = Game.joinAs("spiderkin");
        set(p, 0, 1, -1, Blocks.STONE);
        p.fallDistance = 5;
        Game.tick(1);
        assertEquals(5, p.fallDistance);
        usePower();
        p.setOnGround(true);
        Game.tick(1);
        assertEquals(5, p.fallDistance);
        p.setOnGround(false);
        Game.tick(1);
        assertEquals(0, p.fallDistance);
    }
}
