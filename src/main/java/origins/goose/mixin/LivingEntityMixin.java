/*
 * Hooks several LivingEntity methods to apply origin powers and traits to players. The head of
 * hurtServer cancels damage for immunities or stacks extra generic hits for weaknesses. Its tail
 * applies a ServerPlayer attacker's on-hit traits to whatever living entity was hurt.
 * completeUsingItem adds food for raw meat, onClimbable can report wall-climbing, tick runs each
 * power's own tick and then the passive trait effects, and travel slows sinking in water. Apart
 * from the tail hook, each hook returns early unless the entity itself is a player.
 */
package origins.goose.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import origins.goose.ClimbingPower;
import origins.goose.EnderTeleportPower;
import origins.goose.FireImmunityPower;
import origins.goose.Origin;
import origins.goose.OriginComponent;
import origins.goose.PhasePower;
import origins.goose.PlayerOrigin;
import origins.goose.Power;
import origins.goose.SimpleTraitPower;

/**
 * Mixin for LivingEntity class to handle origin powers that affect
 * living entity mechanics like fall damage, fire damage, and potion effects.
 */
@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin {

    // ===== Damage modification =====

    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true)
    private void onDamage(ServerLevel level, DamageSource source, float amount,
                           CallbackInfoReturnable<Boolean> cir) {
        // Mixin code runs inside LivingEntity, so this is cast through Object to reach the target
        // type.
        LivingEntity self = (LivingEntity) (Object) this;

        // Only process for ServerPlayer
        if (!(self instanceof ServerPlayer player)) return;

        // Phasing: no fall, in-wall, drowning or generic damage
        if (PhasePower.isPhasing(player.getUUID())) {
            // This check runs first, so while phasing these four damage types are cancelled
            // whatever other traits the player has.
            if (source.is(net.minecraft.world.damagesource.DamageTypes.FALL)
                    || source.is(net.minecraft.world.damagesource.DamageTypes.IN_WALL)
                    || source.is(net.minecraft.world.damagesource.DamageTypes.DROWN)
                    || source.is(net.minecraft.world.damagesource.DamageTypes.GENERIC)) {
                // Returning false at HEAD skips the rest of vanilla damage handling and reports
                // that no damage was taken.
                cir.setReturnValue(false);
                return;
            }
        }

        // Fire immunity
        if (PlayerOrigin.hasPower(player, FireImmunityPower.class)) {
            // Cancelled fire damage returns before FIRE_WEAKNESS is reached, so a player with both
            // takes no fire damage.
            if (source.is(net.minecraft.tags.DamageTypeTags.IS_FIRE)) {
                cir.setReturnValue(false);
                return;
            }
        }

        // Ender teleport power: immune to fall damage
        if (source.is(net.minecraft.world.damagesource.DamageTypes.FALL)) {
            // Fall damage is checked here, then under NO_FALL_DAMAGE and BOUNCY further down; any
            // one of them cancels the hit.
            if (PlayerOrigin.hasPower(player, EnderTeleportPower.class)) {
                cir.setReturnValue(false);
                return;
            }
        }

        // === SIMPLE TRAITS ===

        // NO_FALL_DAMAGE: Cancel all fall damage
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.NO_FALL_DAMAGE)) {
            if (source.is(net.minecraft.world.damagesource.DamageTypes.FALL)) {
                cir.setReturnValue(false);
                return;
            }
        }

        // BRITTLE_BONES: +50% fall damage AND +50% flying-into-wall damage
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.BRITTLE_BONES)) {
            if (source.is(net.minecraft.world.damagesource.DamageTypes.FALL)
                    || source.is(net.minecraft.world.damagesource.DamageTypes.FLY_INTO_WALL)) {
                // Example: a 6-point fall first deals a separate generic hit of 3, then the
                // 6-point fall hit proceeds, for 9 in total.
                float extraDmg = amount * 0.5f;
                // The recursive hurt passes through this same handler with a generic source. That
                // only matters while phasing, which cancels generic damage. The hurt cooldown is
                // put back after it, so the extra hit does not cut the fall hit by its amount.
                int cooldown = player.invulnerableTime;
                // The extra hit uses a generic source, so on re-entry the FALL, FLY_INTO_WALL and
                // IS_FIRE checks do not match and the handler goes no deeper.
                player.hurtServer(level, player.damageSources().generic(), extraDmg);
                player.invulnerableTime = cooldown;
            }
        }

        // FIRE_WEAKNESS: +50% extra fire/lava damage
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.FIRE_WEAKNESS)) {
            if (source.is(net.minecraft.tags.DamageTypeTags.IS_FIRE)) {
                // Example: 4 fire damage first deals a generic hit of 2, then the 4-point fire hit
                // itself is applied.
                float extraDmg = amount * 0.5f;
                int cooldown = player.invulnerableTime;
                player.hurtServer(level, player.damageSources().generic(), extraDmg);
                player.invulnerableTime = cooldown;
            }
        }

        // BOUNCY: Cancel fall damage
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.BOUNCY)) {
            if (source.is(net.minecraft.world.damagesource.DamageTypes.FALL)) {
                cir.setReturnValue(false);
                return;
            }
        }

        // REVENGE_FROM_GODS: take +8 extra damage from Wither, Dragon and Warden attackers
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.REVENGE_FROM_GODS)) {
            // getEntity is the entity responsible for the damage, which can differ from the direct
            // one, so a projectile fired by one of these bosses also counts.
            net.minecraft.world.entity.Entity attacker = source.getEntity();
            if (attacker instanceof net.minecraft.world.entity.boss.wither.WitherBoss
                    || attacker instanceof net.minecraft.world.entity.boss.enderdragon.EnderDragon
                    || attacker instanceof net.minecraft.world.entity.monster.warden.Warden) {
                // The 8 extra generic damage is applied in addition to the original hit, which
                // still proceeds in full: the hurt cooldown is put back after the extra hit.
                int cooldown = player.invulnerableTime;
                // Example: a 10-point Warden hit becomes an 8-point generic hit followed by the
                // 10-point original.
                player.hurtServer(level, player.damageSources().generic(), 8.0f);
                player.invulnerableTime = cooldown;
            }
        }
    }

    // ===== Eating =====

    @Inject(method = "completeUsingItem", at = @At("HEAD"))
    private void onEatFood(CallbackInfo ci) {
        // Injected at HEAD, before the item is consumed, so getUseItem still returns the stack
        // being finished; this runs for any completed item use, so the item list below does the
        // filtering.
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof ServerPlayer player)) return;

        // RAW_MEAT_BUFF: Raw meat gives bonus hunger
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.RAW_MEAT_BUFF)) {
            net.minecraft.world.item.ItemStack stack = self.getUseItem();
            net.minecraft.world.item.Item item = stack.getItem();
            // Raw meat and fish items
            if (item == net.minecraft.world.item.Items.BEEF
                    || item == net.minecraft.world.item.Items.PORKCHOP
                    || item == net.minecraft.world.item.Items.CHICKEN
                    || item == net.minecraft.world.item.Items.MUTTON
                    || item == net.minecraft.world.item.Items.RABBIT
                    || item == net.minecraft.world.item.Items.COD
                    || item == net.minecraft.world.item.Items.SALMON
                    || item == net.minecraft.world.item.Items.TROPICAL_FISH
                    || item == net.minecraft.world.item.Items.PUFFERFISH) {
                // Adds 3 food points with a 0.5f saturation modifier on top of what the raw item
                // gives, since vanilla eating still runs after this hook.
                player.getFoodData().eat(3, 0.5f);
            }
        }
    }

    // ===== After hurt =====

    @Inject(method = "hurtServer", at = @At("TAIL"))
    private void onDamageTail(ServerLevel level, DamageSource source, float amount,
                               CallbackInfoReturnable<Boolean> cir) {
        // A TAIL injection sits before the method's last return only, so hits that leave
        // hurtServer earlier, including ones cancelled at HEAD above, never reach this; any living
        // victim counts, but only a ServerPlayer responsible for the damage triggers effects.
        ServerPlayer attacker = source.getEntity() instanceof ServerPlayer sp ? sp : null;
        if (attacker != null) {
            LivingEntity victim = (LivingEntity) (Object) this;

            // POISON_TOUCH: melee hits give Poison
            if (PlayerOrigin.hasTrait(attacker, SimpleTraitPower.TraitType.POISON_TOUCH)) {
                if (source.is(net.minecraft.world.damagesource.DamageTypes.PLAYER_ATTACK)
                        || source.is(net.minecraft.world.damagesource.DamageTypes.MOB_ATTACK)) {
                    victim.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                        net.minecraft.world.effect.MobEffects.POISON, 100, 0, false, true, true));
                }
            }

            // FREEZE_TOUCH: falling melee attacks freeze the target
            if (PlayerOrigin.hasTrait(attacker, SimpleTraitPower.TraitType.FREEZE_TOUCH)) {
                if (source.is(net.minecraft.world.damagesource.DamageTypes.PLAYER_ATTACK)
                        || source.is(net.minecraft.world.damagesource.DamageTypes.MOB_ATTACK)) {
                    // Only hits made while falling through the air count: not on the ground, not
                    // on a ladder or vine, not in water and not blinded, much like the vanilla
                    // critical-hit conditions.
                    if (attacker.fallDistance > 0 && !attacker.onGround() && !attacker.onClimbable()
                            && !attacker.isInWater() && !attacker.hasEffect(net.minecraft.world.effect.MobEffects.BLINDNESS)) {
                        victim.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                            net.minecraft.world.effect.MobEffects.SLOWNESS, 60, 1, false, true, true));
                        // Frozen ticks are added, not set, so hits build up: two qualifying hits
                        // add 200 to whatever the target already had.
                        victim.setTicksFrozen(victim.getTicksFrozen() + 100);
                    }
                }
            }

            // LIFE_STEAL: recover 0.5 heart (1 hp) on melee hit
            if (PlayerOrigin.hasTrait(attacker, SimpleTraitPower.TraitType.LIFE_STEAL)) {
                if (source.is(net.minecraft.world.damagesource.DamageTypes.PLAYER_ATTACK)
                        || source.is(net.minecraft.world.damagesource.DamageTypes.MOB_ATTACK)) {
                    // Heals only when below max, and healing is capped at max health, so a player
                    // at 19.5 of 20 gains 0.5.
                    if (attacker.getHealth() < attacker.getMaxHealth()) {
                        attacker.heal(1.0f); // 0.5 heart
                    }
                }
            }
        }
    }

    // ===== Climbing =====

    @Inject(method = "onClimbable", at = @At("HEAD"), cancellable = true)
    private void onIsClimbing(CallbackInfoReturnable<Boolean> cir) {
        // Checks Player rather than ServerPlayer, so the climbing result also applies to player
        // instances that are not server players.
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof Player player)) return;

        // Any exception from the origin lookup or block checks is swallowed, leaving the vanilla
        // onClimbable result in place.
        try {
            OriginComponent component = OriginComponent.get(player);
            Origin origin = component.getOrigin();
            if (origin == null) return;

            boolean hasClimbing = false;
            boolean climbActive = false;
            // Only the first ClimbingPower found matters, and climbing must also be toggled on for
            // this player's UUID.
            for (Power power : origin.getPowers()) {
                if (power instanceof ClimbingPower) {
                    hasClimbing = true;
                    climbActive = ClimbingPower.isClimbingActive(player.getUUID());
                    break;
                }
            }

            // Must be off the ground, so a player standing beside a wall is not treated as
            // climbing.
            if (hasClimbing && climbActive && !player.onGround()) {
                BlockPos pos = player.blockPosition();
                // Eight cells: the four side neighbours at foot level and the four one block up at
                // head level; diagonal and vertical neighbours are not checked.
                BlockPos[] adjacent = {
                    pos.north(), pos.south(), pos.east(), pos.west(),
                    pos.above().north(), pos.above().south(),
                    pos.above().east(), pos.above().west()
                };
                for (BlockPos check : adjacent) {
                    BlockState state = player.level().getBlockState(check);
                    // A block counts only if it has a collision shape, so plants and other
                    // pass-through blocks cannot be climbed.
                    if (!state.isAir() && !state.getCollisionShape(player.level(), check).isEmpty()) {
                        cir.setReturnValue(true);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            // Fall back to vanilla climbing
        }
    }

    // ===== Tick: passive effects =====

    @Inject(method = "tick", at = @At("TAIL"))
    private void onTick(CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof ServerPlayer player)) return;

        // Players without an origin skip every power and trait below.
        Origin origin = PlayerOrigin.getOrigin(player);
        if (origin == null) return;

        // Each power's own tick runs first, every server tick, before the trait effects that
        // follow.
        for (Power power : origin.getPowers()) {
            power.tick(player);
        }

        // Climbing: reset fall distance when climbing
        if (PlayerOrigin.hasPower(player, ClimbingPower.class)) {
            if (ClimbingPower.isClimbingActive(player.getUUID())) {
                if (player.onClimbable()) {
                    // Resetting fall distance while on a climbable surface means a long climb
                    // builds up no fall damage.
                    player.resetFallDistance();
                }
            }
        }

        // === TICK-BASED TRAITS ===

        // LARGE_APPETITE: extra food exhaustion every 80 ticks
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.LARGE_APPETITE)) {
            // One exhaustion point every 80 ticks; vanilla turns each 4 points of exhaustion into
            // one lost saturation or food point, so this costs one extra point per 320 ticks.
            if (player.tickCount % 80 == 0) {
                player.getFoodData().addExhaustion(1.0f);
            }
        }

        // OVIPAROUS: drop Egg occasionally (once per in-game day)
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.OVIPAROUS)) {
            // Counted on the player's own tick counter, not world time, and tickCount > 0 skips
            // the first tick.
            if (player.tickCount > 0 && player.tickCount % 24000 == 0) {
                player.drop(new net.minecraft.world.item.ItemStack(net.minecraft.world.item.Items.EGG), false);
            }
        }

        // FRESH_AIR_SLEEP: cannot sleep below Y=86
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.FRESH_AIR_SLEEP)) {
            // Uses the player's block Y: sleep is stopped at Y 85 and allowed at Y 86.
            if (player.isSleeping() && player.blockPosition().getY() < 86) {
                player.stopSleeping();
                player.sendSystemMessage(Component.literal("§cYou need to sleep at a higher altitude (Y >= 86)!"), true);
            }
        }

        // STRONG_ANKLES: short jump boost when sprinting on the ground
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.STRONG_ANKLES)) {
            if (player.isSprinting() && player.onGround()
                    && !player.hasEffect(net.minecraft.world.effect.MobEffects.JUMP_BOOST)) {
                player.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                    net.minecraft.world.effect.MobEffects.JUMP_BOOST, 5, 0, true, false, false));
            }
        }

        // HOTBLOODED: immunity to poison + hunger
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.HOTBLOODED)) {
            // Both effects are cleared on every tick, so neither can stay on the player.
            player.removeEffect(net.minecraft.world.effect.MobEffects.POISON);
            player.removeEffect(net.minecraft.world.effect.MobEffects.HUNGER);
        }

        // CLAUSTROPHOBIA: Weakness + Slowness when a block is right above the head
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.CLAUSTROPHOBIA)) {
            // above(2) from the feet is the block right over a standing player's head.
            BlockPos above = player.blockPosition().above(2);
            // Checked every 100 ticks, while the effects last 200, so they stay on without a gap
            // as long as the block remains overhead.
            if (!player.level().getBlockState(above).isAir() && player.tickCount % 100 == 0) {
                player.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                    net.minecraft.world.effect.MobEffects.WEAKNESS, 200, 0, true, false, true));
                player.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                    net.minecraft.world.effect.MobEffects.SLOWNESS, 200, 0, true, false, true));
            }
        }

        // SUN_HEALING: heal 0.5 hearts every 200 ticks when exposed to direct sky in daylight
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.SUN_HEALING)) {
            // Clock time modulo 24000 gives the time of day; a negative clock would give a
            // negative remainder, which the >= 0 test rejects.
            long sunTime = player.level().getOverworldClockTime() % 24000;
            // Heals 1 health every 200 ticks only if all hold: time of day below 12786, sky
            // visible from the player's block, and health below max.
            if (player.tickCount % 200 == 0
                    && sunTime >= 0 && sunTime < 12786
                    && player.level().canSeeSky(player.blockPosition())
                    && player.getHealth() < player.getMaxHealth()) {
                player.heal(1.0f); // 0.5 heart
            }
        }

        // NIGHT_STRENGTH: Strength I every night
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.NIGHT_STRENGTH)) {
            long nightTime = player.level().getOverworldClockTime() % 24000;
            // Any Strength already active, such as one from LOW_HEALTH_RAGE or a potion, stops
            // this one being added; once it wears off at night, a 260-tick one is added again.
            if (nightTime >= 12786 && !player.hasEffect(net.minecraft.world.effect.MobEffects.STRENGTH)) {
                player.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                    net.minecraft.world.effect.MobEffects.STRENGTH, 260, 0, true, false, true));
            }
        }

        // SWIM_WEAKNESS: Slowness II when touching water
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.SWIM_WEAKNESS) && player.isInWater()) {
            // Added only when no Slowness is active, so an existing stronger or longer Slowness is
            // left alone.
            if (!player.hasEffect(net.minecraft.world.effect.MobEffects.SLOWNESS)) {
                player.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                    net.minecraft.world.effect.MobEffects.SLOWNESS, 40, 1, true, false, true));
            }
        }

        // FREEZE_IMMUNE: clear frozen ticks
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.FREEZE_IMMUNE)) {
            if (player.getTicksFrozen() > 0) {
                player.setTicksFrozen(0);
            }
        }

        // GLOWING: permanent Glowing effect
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.GLOWING)) {
            // Reapplied for 260 ticks whenever it is missing, so it stays on without an infinite
            // duration.
            if (!player.hasEffect(net.minecraft.world.effect.MobEffects.GLOWING)) {
                player.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                    net.minecraft.world.effect.MobEffects.GLOWING, 260, 0, true, false, false));
            }
        }

        // LOW_HEALTH_RAGE: Strength + Speed when at or below half health
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.LOW_HEALTH_RAGE)) {
            // Example: at 20 max health, the rage applies from 10 health downward.
            if (player.getHealth() <= player.getMaxHealth() * 0.5f) {
                // Both effects last 60 ticks and are renewed only once expired, so they can linger
                // up to 3 seconds after health rises above half.
                if (!player.hasEffect(net.minecraft.world.effect.MobEffects.STRENGTH)) {
                    player.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                        net.minecraft.world.effect.MobEffects.STRENGTH, 60, 0, true, false, true));
                }
                if (!player.hasEffect(net.minecraft.world.effect.MobEffects.SPEED)) {
                    player.addEffect(new net.minecraft.world.effect.MobEffectInstance(
                        net.minecraft.world.effect.MobEffects.SPEED, 60, 0, true, false, true));
                }
            }
        }
    }

    // ===== Travel: LIKE_WATER =====

    @Inject(method = "travel", at = @At("HEAD"))
    private void onTravel(net.minecraft.world.phys.Vec3 movementInput, CallbackInfo ci) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (!(self instanceof ServerPlayer player)) return;

        // LIKE_WATER: sinking in water is slowed unless sneaking
        if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.LIKE_WATER)) {
            // Skipped on the ground or while sneaking, so holding sneak sinks at the vanilla rate.
            if (player.isInWater() && !player.onGround() && !player.isShiftKeyDown()) {
                net.minecraft.world.phys.Vec3 vel = player.getDeltaMovement();
                if (vel.y < 0) {
                    // At the head of travel, before this tick's movement is applied, a downward
                    // speed of -0.5 becomes -0.2.
                    player.setDeltaMovement(vel.x, vel.y * 0.4, vel.z);
                    // The changed velocity is sent to this player's client in an entity motion
                    // packet.
                    player.connection.send(new net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket(player));
                }
            }
        }
    }
}
