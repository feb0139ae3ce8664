// Stand-in for the game's LevelChunk: a view of one 16x16 column of a level (the stand-in level keeps no chunks of its own).
package net.minecraft.world.level.chunk;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public class LevelChunk {
    private final Level level;
    private final int x, z;
    public LevelChunk(Level level, int x, int z) { this.level = level; this.x = x; this.z = z; }
    public Map<BlockPos, BlockEntity> getBlockEntities() {
        Map<BlockPos, BlockEntity> m = new LinkedHashMap<>();
        for (BlockEntity be : level.blockEntitiesStandIn()) if (!be.isRemoved() && be.getBlockPos().getX() >> 4 == x && be.getBlockPos().getZ() >> 4 == z) m.put(be.getBlockPos(), be);
        return m;
    }
}
