// Stand-in for the game's Shapes: builds block shapes.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class Shapes {
    private static final VoxelShape BLOCK = box(0, 0, 0, 1, 1, 1);
    public static VoxelShape block() { return BLOCK; }
    /**
     * Here a min above its max is silently swapped by AABB; the game's Shapes.box throws
     * IllegalArgumentException instead.
     */
    public static VoxelShape box(double x0, double y0, double z0, double x1, double y1, double z1) { return new VoxelShape(new AABB(x0, y0, z0, x1, y1, z1)); }
    private Shapes() {}
}
