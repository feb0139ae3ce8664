package com.example.newwind.util;

import com.example.newwind.blockentity.ActiveIncubatorBlockEntity;
import com.example.newwind.config.NewWindConfigCache;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Whether infection growth at a position is still fed by an incubator.
 */
public final class InfectionSupport {
    private InfectionSupport() {
    }

    /**
     * True while an active incubator lies within the configured tentacle reach, the farthest an
     * incubator ever grows. Only the chunks that reach can touch are searched.
     */
    public static boolean hasIncubatorSupport(ServerLevel level, BlockPos pos) {
        double reach = NewWindConfigCache.incubatorMaxTentacleReach;
        int r = (int) Math.ceil(reach);
        for (int cx = (pos.getX() - r) >> 4; cx <= (pos.getX() + r) >> 4; ++cx) {
            for (int cz = (pos.getZ() - r) >> 4; cz <= (pos.getZ() + r) >> 4; ++cz) {
                for (BlockEntity be : level.getChunk(cx, cz).getBlockEntities().values()) {
                    if (be instanceof ActiveIncubatorBlockEntity && be.getBlockPos().distSqr(pos) <= reach * reach) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Removes the block at {@code pos}, with no drops, once no incubator supports it. */
    public static void removeIfUnsupported(ServerLevel level, BlockPos pos) {
        if (!hasIncubatorSupport(level, pos)) {
            level.destroyBlock(pos, false);
        }
    }
}
