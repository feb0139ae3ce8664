// Stand-in for the game's FlintAndSteelItem: lights an unlit candle it is used on, wearing itself down.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockState;

public class FlintAndSteelItem extends Item {
    public FlintAndSteelItem(Properties properties) { super(properties); }
    @Override public InteractionResult useOn(UseOnContext ctx) {
        BlockState state = ctx.getLevel().getBlockState(ctx.getClickedPos());
        // Unlike the game, only candles are lit; fire is never placed and other lightable blocks
        // fail.
        if (!CandleBlock.canLight(state)) return InteractionResult.FAIL;
        ctx.getLevel().setBlock(ctx.getClickedPos(), state.setValue(CandleBlock.LIT, true), Block.UPDATE_ALL);
        if (ctx.getPlayer() != null) ctx.getItemInHand().hurtAndBreak(1, ctx.getPlayer(), EquipmentSlot.MAINHAND);
        return InteractionResult.SUCCESS;
    }
}
