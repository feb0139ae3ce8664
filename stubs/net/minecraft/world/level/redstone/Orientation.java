// Stand-in for the game's redstone Orientation: the front of a neighbour update.
package net.minecraft.world.level.redstone;

import net.minecraft.core.Direction;

public record Orientation(Direction front, Direction up) {}
