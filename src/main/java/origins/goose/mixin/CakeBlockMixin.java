/*
 * Stops players with the NO_CAKE trait from eating cake by cancelling CakeBlock's useWithoutItem
 * at its start. A server player with the trait gets a message, and the interaction returns FAIL,
 * so the vanilla bite logic never runs. Any other player, or a server player without the trait,
 * falls through to vanilla.
 */
package origins.goose.mixin;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import origins.goose.PlayerOrigin;
import origins.goose.SimpleTraitPower;

@Mixin(CakeBlock.class)
public abstract class CakeBlockMixin {

    @Inject(method = "useWithoutItem", at = @At("HEAD"), cancellable = true)
    private void onCakeUse(BlockState state, Level world, BlockPos pos, Player player,
                           BlockHitResult hit, CallbackInfoReturnable<InteractionResult> cir) {
        if (player instanceof ServerPlayer sp) {
            if (PlayerOrigin.hasTrait(sp, SimpleTraitPower.TraitType.NO_CAKE)) {
                sp.sendSystemMessage(Component.literal("§7Cake is mortal frivolity — your body rejects it."));
                // Setting the return value on a cancellable HEAD injection ends the method before
                // its body runs.
                cir.setReturnValue(InteractionResult.FAIL);
            }
        }
    }
}
