// Stand-in for the game's count placement: tries per chunk.
package net.minecraft.world.level.levelgen.placement;

public record CountPlacement(int count) implements PlacementModifier {
    public static CountPlacement of(int count) { return new CountPlacement(count); }
}
