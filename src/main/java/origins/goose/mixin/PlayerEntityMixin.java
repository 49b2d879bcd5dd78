package origins.goose.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import origins.goose.PlayerOrigin;
import origins.goose.SimpleTraitPower;

/**
 * Mixin for PlayerEntity to handle player-specific attack traits.
 */
@Mixin(Player.class)
public abstract class PlayerEntityMixin {

    /**
     * Runs at HEAD, before the vanilla attack, even if that attack later does nothing.
     */
    @Inject(method = "attack", at = @At("HEAD"))
    private void onAttack(net.minecraft.world.entity.Entity target, CallbackInfo ci) {
        Player self = (Player) (Object) this;
        if (!(self instanceof ServerPlayer player)) return;

        if (target instanceof net.minecraft.world.entity.LivingEntity livingTarget) {
            ServerLevel world = player.level();

            // BURNING_WRATH: +3 extra damage on hit while on fire
            if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.BURNING_WRATH)) {
                if (player.isOnFire()) {
                    // A separate extra hit sent as player-attack damage, so it also triggers
                    // POISON_TOUCH and LIFE_STEAL. The target's hurt cooldown is put back after
                    // it, so the normal hit that follows is not cut by it.
                    int cooldown = livingTarget.invulnerableTime;
                    livingTarget.hurt(player.damageSources().playerAttack(player), 3.0f);
                    livingTarget.invulnerableTime = cooldown;
                }
            }

            // AERIAL_COMBATANT: +4 extra damage when gliding with Elytra
            if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.AERIAL_COMBATANT)) {
                if (player.isFallFlying()) {
                    int cooldown = livingTarget.invulnerableTime;
                    livingTarget.hurt(player.damageSources().playerAttack(player), 4.0f);
                    livingTarget.invulnerableTime = cooldown;
                }
            }

            // MASTER_OF_WEBS: place cobweb at target location on hit
            if (PlayerOrigin.hasTrait(player, SimpleTraitPower.TraitType.MASTER_OF_WEBS)) {
                BlockPos targetPos = target.blockPosition();
                // The cobweb is placed only when the target's block is air, so existing blocks and
                // fluids are never replaced.
                if (world.getBlockState(targetPos).isAir()) {
                    world.setBlockAndUpdate(targetPos, Blocks.COBWEB.defaultBlockState());
                }
            }
        }
    }
}
