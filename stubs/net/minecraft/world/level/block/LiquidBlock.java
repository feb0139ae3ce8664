// Stand-in for the game's LiquidBlock: a block showing a fluid by LEVEL (0 source, 1-7 flowing, 8 falling); schedules the fluid's ticks.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.redstone.Orientation;
import net.neoforged.neoforge.fluids.FluidInteractionRegistry;

/**
 * Unlike the game's class, this one does not implement BucketPickup.
 */
public class LiquidBlock extends Block {
    public static final IntegerProperty LEVEL = BlockStateProperties.LEVEL;
    protected final FlowingFluid fluid;
    public LiquidBlock(FlowingFluid fluid, Properties properties) { super(properties); this.fluid = fluid; registerDefaultState(stateDefinition.any().setValue(LEVEL, 0)); }
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(LEVEL); }
    @Override protected FluidState getFluidState(BlockState state) { int l = state.getValue(LEVEL); return l == 0 ? fluid.getSource(false) : fluid.getFlowing(l >= 8 ? 8 : 8 - l); }
    @Override protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) { scheduleOrInteract(state, level, pos); }
    @Override protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, Orientation orientation, boolean movedByPiston) { scheduleOrInteract(state, level, pos); }
    private void scheduleOrInteract(BlockState state, Level level, BlockPos pos) { if (!FluidInteractionRegistry.canInteract(level, pos)) level.scheduleTick(pos, state.getFluidState().getType(), fluid.getTickDelay(level)); }
}
