// Stand-in for the game's height range placement: a height distribution between two anchors.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.VerticalAnchor;

public record HeightRangePlacement(String distribution, VerticalAnchor minInclusive, VerticalAnchor maxInclusive) implements PlacementModifier {
    public static HeightRangePlacement triangle(VerticalAnchor min, VerticalAnchor max) { return new HeightRangePlacement("triangle", min, max); }
}
