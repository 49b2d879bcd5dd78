/*
 * Checks passive traits that run each server tick, on a fixed interval, or on a condition:
 * effects, exhaustion, healing, egg drops, the sleep altitude, food values, climbing, sinking in
 * water and refusing cake. Each case joins a fresh player as an origin, sets up the world around
 * it, advances the server with Game.tick and reads the result. Helpers set blocks, eat a food from
 * a fixed food level, and measure the vertical speed left after one tick.
 */
package origins.goose;

import static net.minecraft.world.effect.MobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import org.junit.jupiter.api.Test;

class TraitsTest {
    static void set(ServerPlayer p, BlockPos pos, Block block) {
        p.level().setBlockAndUpdate(pos, block.defaultBlockState());
    }

    /**
     * Starts at food level 5 and returns the food gained. For example, raw beef is expected to
     * give a human 3 and a spiderkin 6.
     */
    static int eat(String origin, Item food) {
        ServerPlayer p = Game.joinAs(origin);
        p.getFoodData().setFoodLevel(5);
        p.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(food));
        p.startUsingItem(InteractionHand.MAIN_HAND);
        p.completeUsingItem();
        return p.getFoodData().getFoodLevel() - 5;
    }

    /**
     * Unlike the client-only press in OriginsTest, this also runs a full server tick so the toggle
     * applies at once.
     */
    static void usePower() {
        Game.MC.keyPress(71);
        Game.tick(1);
    }

    @Test
    void tickTraitsApplyEachServerTick() {
        ServerPlayer cat = Game.joinAs("catfolk");
        // Sprinting on the ground gives Jump Boost. The next test shows sprinting while airborne
        // does not.
        cat.setSprinting(true);
        cat.setOnGround(true);
        Game.tick(1);
        assertTrue(cat.hasEffect(JUMP_BOOST));

        ServerPlayer ember = Game.joinAs("emberkin");
        ember.addEffect(new MobEffectInstance(POISON, 100, 0));
        ember.addEffect(new MobEffectInstance(HUNGER, 100, 0));
        set(ember, ember.blockPosition(), Blocks.WATER);
        Game.tick(1);
        assertFalse(ember.hasEffect(POISON) || ember.hasEffect(HUNGER));
        assertEquals(1, ember.getEffect(SLOWNESS).getAmplifier());

        ServerPlayer w = Game.joinAs("withered");
        // Time 13000 gives Strength but 36000 (24000 + 12000) does not, so the check must use the
        // time within the 24000-tick day.
        w.level().setDayTime(13000);
        Game.tick(1);
        assertTrue(w.hasEffect(STRENGTH));

        ServerPlayer yeti = Game.joinAs("yeti");
        yeti.setTicksFrozen(100);
        Game.tick(1);
        assertEquals(0, yeti.getTicksFrozen());

        ServerPlayer wraith = Game.joinAs("wraith");
        Game.tick(1);
        assertTrue(wraith.hasEffect(GLOWING));

        ServerPlayer mace = Game.joinAs("macemeta");
        mace.setHealth(10);
        Game.tick(1);
        assertTrue(mace.hasEffect(SPEED));
    }

    @Test
    void timedTraitsRunOnTheirInterval() {
        ServerPlayer shell = Game.joinAs("shellback");
        // Exhaustion stays 0 for 79 ticks and reaches 1 on the 80th.
        Game.tick(79);
        assertEquals(0, shell.getFoodData().getExhaustionLevel());
        Game.tick(1);
        assertEquals(1, shell.getFoodData().getExhaustionLevel());

        ServerPlayer sky = Game.joinAs("skyrider");
        set(sky, sky.blockPosition().above(2), Blocks.STONE);
        Game.tick(100);
        assertTrue(sky.hasEffect(WEAKNESS) && sky.hasEffect(SLOWNESS));

        ServerPlayer mace = Game.joinAs("macemeta");
        // Health rises by 1, from 15 to 16, over 200 ticks.
        mace.setHealth(15);
        Game.tick(200);
        assertEquals(16, mace.getHealth());

        ServerPlayer egg = Game.joinAs("skyborn");
        // The egg drops on the 24000th tick and not one tick sooner.
        Game.tick(23999);
        assertFalse(hasEgg(egg));
        Game.tick(1);
        assertTrue(hasEgg(egg));
    }

    static boolean hasEgg(ServerPlayer p) {
        return p.level().getAllEntities().stream()
                .anyMatch(e -> e instanceof ItemEntity i && i.getItem().getItem() == Items.EGG);
    }

    @Test
    void traitsWaitForTheirConditions() {
        ServerPlayer cat = Game.joinAs("catfolk");
        cat.setOnGround(true);
        Game.tick(1);
        cat.setSprinting(true);
        cat.setOnGround(false);
        Game.tick(1);
        assertFalse(cat.hasEffect(JUMP_BOOST));

        ServerPlayer ember = Game.joinAs("emberkin");
        Game.tick(1);
        assertFalse(ember.hasEffect(SLOWNESS));

        ServerPlayer w = Game.joinAs("withered");
        w.level().setDayTime(24000 + 12000);
        Game.tick(1);
        assertFalse(w.hasEffect(STRENGTH));

        ServerPlayer mace = Game.joinAs("macemeta");
        // With night set before the 200th tick, there is no heal and no Speed. In daytime, stone
        // five blocks overhead also blocks the heal.
        mace.setHealth(10.5f);
        Game.tick(199);
        mace.level().setDayTime(13000);
        Game.tick(1);
        assertEquals(10.5f, mace.getHealth());
        assertFalse(mace.hasEffect(SPEED));
        set(mace, mace.blockPosition().above(5), Blocks.STONE);
        mace.level().setDayTime(0);
        Game.tick(200);
        assertEquals(10.5f, mace.getHealth());

        ServerPlayer sky = Game.joinAs("skyrider");
        set(sky, sky.blockPosition().above(3), Blocks.STONE);
        Game.tick(100);
        assertFalse(sky.hasEffect(WEAKNESS));
    }

    @Test
    void freshAirSleepWakesBelowY86() {
        ServerPlayer sky = Game.joinAs("skyborn");
        // Sleeping below Y 86 is ended after one tick with an action-bar notice. At Y 86 sleep
        // continues.
        sky.startSleeping(sky.blockPosition());
        Game.tick(1);
        assertFalse(sky.isSleeping());
        assertTrue(Main.drainNoticed().contains("[action bar] You need to sleep at a higher altitude (Y >= 86)!"));
        sky.setPos(0, 86, 0);
        sky.startSleeping(sky.blockPosition());
        Game.tick(1);
        assertTrue(sky.isSleeping());
    }

    @Test
    void rawMeatAndFishFeedThreeMore() {
        // Raw beef gives +6 and cod +5 to a spiderkin, cooked beef gives +8, and a human gets +3
        // from raw beef.
        assertEquals(6, eat("spiderkin", Items.BEEF));
        assertEquals(5, eat("spiderkin", Items.COD));
        assertEquals(8, eat("spiderkin", Items.COOKED_BEEF));
        assertEquals(3, eat("human", Items.BEEF));
    }

    @Test
    void climbingNeedsPowerOnAirborneAndAWall() {
        ServerPlayer p = Game.joinAs("spiderkin");
        set(p, p.blockPosition().above().east(), Blocks.STONE);
        // Climbing needs the power on, the player off the ground and a wall block beside it. A
        // cobweb does not count as a wall, while stone to the north does.
        assertFalse(p.onClimbable());
        usePower();
        assertTrue(p.onClimbable());
        p.setOnGround(true);
        assertFalse(p.onClimbable());
        p.setOnGround(false);
        set(p, p.blockPosition().above().east(), Blocks.COBWEB);
        assertFalse(p.onClimbable());
        set(p, p.blockPosition().north(), Blocks.STONE);
        assertTrue(p.onClimbable());
        usePower();
        assertFalse(p.onClimbable());
        ServerPlayer human = Game.joinAs("human");
        set(human, human.blockPosition().north(), Blocks.STONE);
        assertFalse(human.onClimbable());
    }

    @Test
    void likeWaterSlowsSinkingUnlessSneaking() {
        ServerPlayer p = Game.joinAs("seafolk");
        // Out of water the -1 drop is kept. In water the seafolk is slowed to -0.4, unless
        // sneaking, and a human is not slowed.
        assertEquals(-1, sink(p), 1e-9);
        set(p, p.blockPosition(), Blocks.WATER);
        assertEquals(-0.4, sink(p), 1e-9);
        p.setShiftKeyDown(true);
        assertEquals(-1, sink(p), 1e-9);
        ServerPlayer human = Game.joinAs("human");
        set(human, human.blockPosition(), Blocks.WATER);
        assertEquals(-1, sink(human), 1e-9);
    }

    /**
     * Sets a downward speed of 1, runs one tick and returns the vertical speed that is left.
     */
    static double sink(ServerPlayer p) {
        p.setDeltaMovement(0, -1, 0);
        Game.tick(1);
        return p.getDeltaMovement().y;
    }

    @Test
    void noCakeRefusesCakeWithMessage() {
        ServerPlayer mace = Game.joinAs("macemeta");
        mace.getFoodData().setFoodLevel(10);
        Main.drainNoticed();
        // The cake is refused with FAIL and a chat message, leaving food at 10. A human eating the
        // same cake goes from 10 to 12.
        assertEquals(InteractionResult.FAIL, cake(mace));
        assertEquals(10, mace.getFoodData().getFoodLevel());
        assertTrue(Main.drainNoticed().contains("[chat] Cake is mortal frivolity — your body rejects it."));
        ServerPlayer human = Game.joinAs("human");
        human.getFoodData().setFoodLevel(10);
        assertEquals(InteractionResult.SUCCESS, cake(human));
        assertEquals(12, human.getFoodData().getFoodLevel());
    }

    static InteractionResult cake(ServerPlayer p) {
        BlockPos pos = new BlockPos(2, 0, 0);
        set(p, pos, Blocks.CAKE);
        return p.level().getBlockState(pos).useWithoutItem(p.level(), p, new BlockHitResult(pos));
    }
}
