// Stand-in for the game's LevelTickAccess: asks whether a tick is scheduled at a position.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface LevelTickAccess<T> {
    boolean hasScheduledTick(BlockPos pos, T type);
}
