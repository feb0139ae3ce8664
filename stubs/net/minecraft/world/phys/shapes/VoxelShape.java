// Stand-in for the game's VoxelShape: one box in block units (0..1).
package net.minecraft.world.phys.shapes;

import net.minecraft.world.phys.AABB;

public final class VoxelShape {
    private final AABB bounds;
    VoxelShape(AABB bounds) { this.bounds = bounds; }
}
