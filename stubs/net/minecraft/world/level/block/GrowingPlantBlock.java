// Stand-in for the game's GrowingPlantBlock: a plant column growing one way from the block it stands on or hangs from.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class GrowingPlantBlock extends Block {
    protected final Direction growthDirection;
    // The stand-in draws no outlines and runs no fluid ticks for plant columns, so the shape and scheduleFluidTicks are not kept.
    protected GrowingPlantBlock(Properties properties, Direction growthDirection, VoxelShape shape, boolean scheduleFluidTicks) { super(properties); this.growthDirection = growthDirection; }
    protected abstract GrowingPlantHeadBlock getHeadBlock();
    protected abstract Block getBodyBlock();
    protected boolean isPlant(BlockState s) { return s.is(getHeadBlock()) || s.is(getBodyBlock()); }
    @Override protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { BlockState b = level.getBlockState(pos.relative(growthDirection.getOpposite())); return isPlant(b) || b.isSolidRender(); }
    @Override protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction dir, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        return dir == growthDirection.getOpposite() && !state.canSurvive(level, pos) ? state.getFluidState().createLegacyBlock() : state;
    }
    protected static BlockState carryWater(BlockState from, BlockState to) { return from.hasProperty(BlockStateProperties.WATERLOGGED) ? to.trySetValue(BlockStateProperties.WATERLOGGED, from.getValue(BlockStateProperties.WATERLOGGED)) : to; }
}
