/*
 * Checks how each origin changes the damage it takes and what its melee hits do to a target. The
 * `lost` helper puts a player back to 20 health and clears invulnerability before each hit, so
 * several calls on one player each measure a single hit. Each test compares that loss with the raw
 * amount to tell cancelled (0), added (more) and untouched damage apart. Melee traits are driven
 * through ServerPlayer.attack against a fresh WitherBoss from `target`, then read back from the
 * target's effects, freeze ticks and health, or the attacker's health.
 */
package origins.goose;

import static net.minecraft.world.damagesource.DamageTypes.*;
import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class DamageTest {
    /**
     * Returns the health lost from one hit of `amount`. It sets health to 20, applies the hit and
     * subtracts. Clearing invulnerableTime first is what lets back-to-back calls on the same
     * player each land in full. Example: a 4-point hit with a +2 rule leaves 14 health, so it
     * returns 6.
     */
    static float lost(ServerPlayer p, ResourceKey<DamageType> type, Entity attacker, float amount) {
        p.setHealth(20);
        p.invulnerableTime = 0;
        p.hurtServer(p.level(), new DamageSource(type, attacker), amount);
        return 20 - p.getHealth();
    }

    /**
     * Shorthand for one 4-point hit with no attacker on a freshly joined player of the given
     * origin.
     */
    static float lost(String origin, ResourceKey<DamageType> type) {
        return lost(Game.joinAs(origin), type, null, 4);
    }

    /**
     * The WitherBoss is built in the player's level and serves both as a melee target and as the
     * attacker that counts for the withered rule.
     */
    static WitherBoss target(ServerPlayer p) {
        return new WitherBoss(EntityType.WITHER, p.level());
    }

    @Test
    void damageIsCancelledOrAdded() {
        assertEquals(0, lost("emberkin", LAVA));
        assertEquals(0, lost("endling", FALL));
        assertEquals(0, lost("catfolk", FALL));
        assertEquals(0, lost("macemeta", FALL));
        // Skyrider fall damage and yeti in-fire damage both turn 4 into 6, two more than the raw
        // hit.
        assertEquals(6, lost("skyrider", FALL));
        assertEquals(6, lost("yeti", IN_FIRE));
        ServerPlayer w = Game.joinAs("withered");
        // The withered player is expected to lose 12 from a 4-point mob attack by the WitherBoss,
        // eight more than the raw amount.
        assertEquals(12, lost(w, MOB_ATTACK, target(w), 4));
        assertEquals(4, lost("human", FALL));
    }

    @Test
    void phasingCancelsOnlyItsDamageWhileOn() {
        ServerPlayer p = Game.joinAs("wraith");
        assertEquals(4, lost(p, FALL, null, 4));
        // Presses the power key that PowerUseTest calls G. The server tick lets the toggle take
        // effect before the next hits are measured.
        Game.MC.keyPress(71);
        Game.tick(1);
        // While phasing is on, only these four types are cancelled; MAGIC and LAVA below still
        // cost the full 4.
        for (var type : new ResourceKey[] {FALL, IN_WALL, DROWN, GENERIC}) assertEquals(0, lost(p, type, null, 4));
        assertEquals(4, lost(p, MAGIC, null, 4));
        assertEquals(4, lost(p, LAVA, null, 4));
        // A second press turns phasing off, so the fall hit that follows counts in full again.
        Game.MC.keyPress(71);
        Game.tick(1);
        assertEquals(4, lost(p, FALL, null, 4));
    }

    @Test
    void cancelRulesCoverOnlyTheirDamage() {
        // Each cancel rule is limited to its own damage type, so any other type still costs the
        // raw 4.
        assertEquals(4, lost("emberkin", MAGIC));
        assertEquals(4, lost("endling", MAGIC));
        assertEquals(4, lost("catfolk", LAVA));
        assertEquals(4, lost("macemeta", MAGIC));
    }

    @Test
    void addedDamageRules() {
        ServerPlayer sky = Game.joinAs("skyrider");
        assertEquals(6, lost(sky, FLY_INTO_WALL, null, 4));
        assertEquals(4, lost(sky, MAGIC, null, 4));
        assertEquals(4, lost(sky, LAVA, null, 4));
        ServerPlayer yeti = Game.joinAs("yeti");
        assertEquals(6, lost(yeti, ON_FIRE, null, 4));
        assertEquals(6, lost(yeti, LAVA, null, 4));
        assertEquals(4, lost(yeti, FALL, null, 4));
        ServerPlayer w = Game.joinAs("withered");
        // A 2-point hit from a dragon or a warden is expected to cost 10, which is the same eight
        // over raw as the 4-to-12 case above.
        assertEquals(10, lost(w, MOB_ATTACK, new EnderDragon(EntityType.ENDER_DRAGON, w.level()), 2));
        assertEquals(10, lost(w, MOB_ATTACK, new Warden(EntityType.WARDEN, w.level()), 2));
        // A player attacker and magic damage do not trigger the withered extra, so the raw 2 is
        // lost.
        assertEquals(2, lost(w, PLAYER_ATTACK, Game.joinAs("human"), 2));
        assertEquals(2, lost(w, MAGIC, null, 2));
        // A human takes the plain 4 from the same WitherBoss, which shows the extra belongs to the
        // withered origin.
        assertEquals(4, lost(Game.joinAs("human"), MOB_ATTACK, target(w), 4));
    }

    @Test
    void meleeHitsPoisonFreezeAndHeal() {
        ServerPlayer spider = Game.joinAs("spiderkin");
        LivingEntity a = target(spider);
        spider.attack(a);
        assertTrue(a.hasEffect(MobEffects.POISON));

        ServerPlayer yeti = Game.joinAs("yeti");
        LivingEntity b = target(yeti);
        // The fall distance is set before both hits. invulnerableTime is cleared between them so
        // the second hit lands, and the expected result is Slowness at amplifier 1 with 200 frozen
        // ticks.
        yeti.fallDistance = 2;
        yeti.attack(b);
        b.invulnerableTime = 0;
        yeti.attack(b);
        assertEquals(1, b.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(200, b.getTicksFrozen());

        ServerPlayer w = Game.joinAs("withered");
        // One melee hit is expected to heal the withered player by 1, from 10 to 11.
        w.setHealth(10);
        w.attack(target(w));
        assertEquals(11, w.getHealth());
    }

    @Test
    void onHitTraitsNeedAMeleeHitFromTheirOrigin() {
        ServerPlayer spider = Game.joinAs("spiderkin");
        LivingEntity a = target(spider);
        // Magic damage from the spiderkin does not poison, but mob-attack damage from it does,
        // even when applied straight through hurtServer. So the trait depends on the damage type
        // and the attacker's origin, not on the attack call.
        a.hurtServer(spider.level(), new DamageSource(MAGIC, spider), 1);
        assertFalse(a.hasEffect(MobEffects.POISON));
        a.invulnerableTime = 0;
        a.hurtServer(spider.level(), new DamageSource(MOB_ATTACK, spider), 1);
        assertTrue(a.hasEffect(MobEffects.POISON));
        LivingEntity h = target(spider);
        // A human's melee hit on a fresh target must not poison it.
        Game.joinAs("human").attack(h);
        assertFalse(h.hasEffect(MobEffects.POISON));

        ServerPlayer yeti = Game.joinAs("yeti");
        LivingEntity b = target(yeti);
        // Three yeti hits, none of which should freeze: the first has no fall distance, the second
        // is made on the ground, and the third stands in water placed at the yeti's own block.
        yeti.attack(b);
        yeti.fallDistance = 2;
        yeti.setOnGround(true);
        b.invulnerableTime = 0;
        yeti.attack(b);
        yeti.setOnGround(false);
        b.invulnerableTime = 0;
        yeti.level().setBlockAndUpdate(yeti.blockPosition(), Blocks.WATER.defaultBlockState());
        yeti.attack(b);
        assertEquals(0, b.getTicksFrozen());
        assertFalse(b.hasEffect(MobEffects.SLOWNESS));

        ServerPlayer w = Game.joinAs("withered");
        w.setHealth(10);
        // Magic damage dealt by the withered player must not heal it.
        target(w).hurtServer(w.level(), new DamageSource(MAGIC, w), 1);
        assertEquals(10, w.getHealth());
    }

    @Test
    void attackTraitsDealExtraDamageAndWeb() {
        ServerPlayer ember = Game.joinAs("emberkin");
        LivingEntity a = target(ember);
        // Two hits, only the second made while the attacker burns. The target is expected to be 5
        // below max health after both together.
        ember.attack(a);
        a.invulnerableTime = 0;
        ember.setRemainingFireTicks(100);
        ember.attack(a);
        assertEquals(a.getMaxHealth() - 5, a.getHealth());

        ServerPlayer sky = Game.joinAs("skyrider");
        LivingEntity b = target(sky);
        sky.attack(b);
        b.invulnerableTime = 0;
        // The second hit is made while fall-flying, and the combined loss over both hits is
        // expected to be 6.
        sky.startFallFlying();
        sky.attack(b);
        assertEquals(b.getMaxHealth() - 6, b.getHealth());

        ServerPlayer spider = Game.joinAs("spiderkin");
        LivingEntity c = target(spider);
        // The target at (3,0,0) gets a cobweb at its block. At (5,0,0) the water placed there
        // stays, so webs are not placed into water.
        c.setPos(3, 0, 0);
        spider.attack(c);
        assertTrue(spider.level().getBlockState(new BlockPos(3, 0, 0)).is(Blocks.COBWEB));
        c.setPos(5, 0, 0);
        spider.level().setBlockAndUpdate(new BlockPos(5, 0, 0), Blocks.WATER.defaultBlockState());
        spider.attack(c);
        assertTrue(spider.level().getBlockState(new BlockPos(5, 0, 0)).is(Blocks.WATER));
        ServerPlayer human = Game.joinAs("human");
        human.attack(target(human));
        // A human's hit must leave air at the target's default position (0,0,0).
        assertTrue(human.level().getBlockState(BlockPos.containing(0, 0, 0)).isAir());
    }
}
