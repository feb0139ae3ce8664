// Stand-in for the game's BlockInWorld: a position in a level whose state is read on demand.
package net.minecraft.world.level.block.state.pattern;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class BlockInWorld {
    private final LevelReader level;
    private final BlockPos pos;
    public BlockInWorld(LevelReader level, BlockPos pos) { this.level = level; this.pos = pos.immutable(); }
    public BlockState getState() { return level.getBlockState(pos); }
    public BlockPos getPos() { return pos; }
    public static Predicate<BlockInWorld> hasState(Predicate<BlockState> p) { return b -> p.test(b.getState()); }
}
