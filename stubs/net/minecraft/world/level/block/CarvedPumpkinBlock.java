// Stand-in for the game's CarvedPumpkinBlock: the head of golem builds, with the helpers that clear a matched build and tell neighbours.
package net.minecraft.world.level.block;

import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.pattern.BlockPattern;

public class CarvedPumpkinBlock extends Block {
    public CarvedPumpkinBlock(Properties properties) { super(properties); }
    public static void clearPatternBlocks(Level level, BlockPattern.BlockPatternMatch match) {
        for (int x = 0; x < match.getWidth(); x++) for (int y = 0; y < match.getHeight(); y++) level.setBlock(match.getBlock(x, y, 0).getPos(), Blocks.AIR.defaultBlockState(), UPDATE_CLIENTS);
    }
    public static void updatePatternBlocks(Level level, BlockPattern.BlockPatternMatch match) {
        for (int x = 0; x < match.getWidth(); x++) for (int y = 0; y < match.getHeight(); y++) level.updateNeighborsAt(match.getBlock(x, y, 0).getPos(), Blocks.AIR);
    }
}
