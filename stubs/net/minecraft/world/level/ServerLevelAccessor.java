// Stand-in for the game's ServerLevelAccessor.
package net.minecraft.world.level;


public interface ServerLevelAccessor extends LevelAccessor {
}
