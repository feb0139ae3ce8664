// Stand-in for the game's PlacementModifier marker (placement itself is not modelled).
package net.minecraft.world.level.levelgen.placement;

public interface PlacementModifier {}
