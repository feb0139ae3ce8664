// Stand-in for the game's GrowingPlantHeadBlock: the tip of a plant column; it turns into body when the column goes on past it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class GrowingPlantHeadBlock extends GrowingPlantBlock {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 25);
    // The stand-in has no random-tick growth or bone meal, so growPerTickProbability is not kept.
    protected GrowingPlantHeadBlock(Properties properties, Direction growthDirection, VoxelShape shape, boolean scheduleFluidTicks, double growPerTickProbability) {
        super(properties, growthDirection, shape, scheduleFluidTicks);
        registerDefaultState(stateDefinition.any().setValue(AGE, 0));
    }
    protected abstract int getBlocksToGrowWhenBonemealed(RandomSource random);
    protected abstract boolean canGrowInto(BlockState state);
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AGE); }
    @Override protected GrowingPlantHeadBlock getHeadBlock() { return this; }
    @Override protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction dir, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        if (dir == growthDirection && isPlant(neighborState)) return carryWater(state, getBodyBlock().defaultBlockState());
        return super.updateShape(state, level, ticks, pos, dir, neighborPos, neighborState, random);
    }
}
