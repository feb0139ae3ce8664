// Stand-in for the game's BlockPattern: finds an upright build through a position, facing any of the four horizontal ways.
package net.minecraft.world.level.block.state.pattern;

import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;

public class BlockPattern {
    private final Predicate<BlockInWorld>[][][] pattern;
    private final int depth, height, width;
    BlockPattern(Predicate<BlockInWorld>[][][] pattern) { this.pattern = pattern; depth = pattern.length; height = pattern[0].length; width = pattern[0][0].length; }

    // The first match that has pos in one of its slots, or null.
    public BlockPatternMatch find(LevelReader level, BlockPos pos) {
        for (Direction forwards : Direction.Plane.HORIZONTAL) for (int z = 0; z < depth; z++) for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) {
            BlockPatternMatch m = new BlockPatternMatch(level, BlockPatternMatch.at(pos, forwards, -x, -y, -z), forwards, width, height);
            if (matches(m)) return m;
        }
        return null;
    }
    private boolean matches(BlockPatternMatch m) {
        for (int z = 0; z < depth; z++) for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) if (!pattern[z][y][x].test(m.getBlock(x, y, z))) return false;
        return true;
    }

    public static class BlockPatternMatch {
        private final LevelReader level;
        private final BlockPos frontTopLeft;
        private final Direction forwards;
        private final int width, height;
        BlockPatternMatch(LevelReader level, BlockPos frontTopLeft, Direction forwards, int width, int height) { this.level = level; this.frontTopLeft = frontTopLeft; this.forwards = forwards; this.width = width; this.height = height; }
        // Column x runs to the right of the facing, row y downwards, aisle z backwards.
        static BlockPos at(BlockPos origin, Direction forwards, int x, int y, int z) { return origin.relative(forwards.getClockWise(), x).below(y).relative(forwards.getOpposite(), z); }
        public BlockInWorld getBlock(int x, int y, int z) { return new BlockInWorld(level, at(frontTopLeft, forwards, x, y, z)); }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
    }
}
