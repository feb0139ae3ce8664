// Stand-in for the game's WalkTarget: where a brain wants to walk, how fast, and how near is near enough.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public record WalkTarget(Vec3 target, float speedModifier, int closeEnoughDist) {
    public WalkTarget(BlockPos pos, float speedModifier, int closeEnoughDist) { this(Vec3.atBottomCenterOf(pos), speedModifier, closeEnoughDist); }
    public WalkTarget(Entity entity, float speedModifier, int closeEnoughDist) { this(entity.position(), speedModifier, closeEnoughDist); }
}
