// Stand-in for the game's BlockColor: the tint of a block state, optionally at a position in a level.
package net.minecraft.client.color.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import org.jspecify.annotations.Nullable;

@FunctionalInterface
public interface BlockColor {
    int getColor(BlockState state, @Nullable LevelReader level, @Nullable BlockPos pos, int tintIndex);
}
