// Stand-in for the game's Direction: the six axis directions.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);
    private final int dx, dy, dz;
    Direction(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }
    public int getStepX() { return dx; }
    public int getStepY() { return dy; }
    public int getStepZ() { return dz; }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    public Direction getClockWise() { return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> throw new IllegalStateException("No clockwise of " + this); }; }
    public String getName() { return name().toLowerCase(); }
    @Override public String getSerializedName() { return getName(); }

    public enum Plane implements Iterable<Direction> {
        /**
         * Only the horizontal plane exists here; the game also has a vertical plane of up and
         * down.
         */
        HORIZONTAL(List.of(NORTH, EAST, SOUTH, WEST));
        private final List<Direction> faces;
        Plane(List<Direction> faces) { this.faces = faces; }
        @Override public Iterator<Direction> iterator() { return faces.iterator(); }
        public java.util.stream.Stream<Direction> stream() { return faces.stream(); }
    }
}
