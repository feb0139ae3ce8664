// Stand-in for the game's GrowingPlantHeadBlock: the tip of a plant column; it turns into body when the column goes on past it.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;

public abstract class GrowingPlantHeadBlock extends GrowingPlantBlock {
    protected GrowingPlantHeadBlock(Properties properties, Direction growthDirection) { super(properties, growthDirection); }
    @Override protected GrowingPlantHeadBlock getHeadBlock() { return this; }
    @Override protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction dir, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        if (dir == growthDirection && isPlant(neighborState)) return carryWater(state, getBodyBlock().defaultBlockState());
        return super.updateShape(state, level, ticks, pos, dir, neighborPos, neighborState, random);
    }
}
