// Stand-in for the game's LevelAccessor: write access to a level.
package net.minecraft.world.level;


public interface LevelAccessor extends LevelReader, ScheduledTickAccess {
}
