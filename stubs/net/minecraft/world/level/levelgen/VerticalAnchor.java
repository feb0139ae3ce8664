// Stand-in for the game's VerticalAnchor: here an absolute height.
package net.minecraft.world.level.levelgen;

public record VerticalAnchor(int absolute) {
    public static VerticalAnchor absolute(int y) { return new VerticalAnchor(y); }
}
