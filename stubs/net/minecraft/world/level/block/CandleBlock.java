// Stand-in for the game's CandleBlock: one to four candles, lit or not; placing another candle adds one.
package net.minecraft.world.level.block;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CandleBlock extends Block {
    public static final IntegerProperty CANDLES = BlockStateProperties.CANDLES;
    public static final BooleanProperty LIT = BlockStateProperties.LIT;
    public static final int MAX_CANDLES = 4;
    public CandleBlock(Properties properties) { super(properties); registerDefaultState(stateDefinition.any().setValue(CANDLES, 1).setValue(LIT, false)); }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(CANDLES, LIT); }
    @Override public BlockState getStateForPlacement(BlockPlaceContext ctx) { BlockState s = ctx.getLevel().getBlockState(ctx.getClickedPos()); return s.is(this) ? s.setValue(CANDLES, Math.min(MAX_CANDLES, s.getValue(CANDLES) + 1)) : defaultBlockState(); }
    /**
     * Unlike the game, sneaking with a candle in hand still adds one here.
     */
    @Override protected boolean canBeReplaced(BlockState state, BlockPlaceContext ctx) { return ctx.getItemInHand().is(asItem()) ? state.getValue(CANDLES) < MAX_CANDLES : super.canBeReplaced(state, ctx); }
    /**
     * There is no waterlogged property, so unlike the game a submerged candle still counts as
     * lightable.
     */
    public static boolean canLight(BlockState state) { return state.getBlock() instanceof CandleBlock && !state.getValue(LIT); }
}
