// Stand-in for Minecraft's CakeBlock: using it eats a slice (2 food).
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class CakeBlock extends Block {
    public CakeBlock() {
        super("cake", true);
    }

    @Override
    public InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Eats even at full hunger; the cake never loses a slice.
        player.getFoodData().eat(2, 0.1f);
        return InteractionResult.SUCCESS;
    }
}
