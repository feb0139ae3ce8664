// Stand-in for the game's GrowingPlantBodyBlock: the stem of a plant column; it turns into the tip when the column ends at it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class GrowingPlantBodyBlock extends GrowingPlantBlock {
    protected GrowingPlantBodyBlock(Properties properties, Direction growthDirection, VoxelShape shape, boolean scheduleFluidTicks) { super(properties, growthDirection, shape, scheduleFluidTicks); }
    @Override protected Block getBodyBlock() { return this; }
    @Override protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction dir, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        // The game gives the new tip a random age; here it gets AGE 0 from the default state.
        if (dir == growthDirection && !isPlant(neighborState)) return carryWater(state, getHeadBlock().defaultBlockState());
        return super.updateShape(state, level, ticks, pos, dir, neighborPos, neighborState, random);
    }
}
