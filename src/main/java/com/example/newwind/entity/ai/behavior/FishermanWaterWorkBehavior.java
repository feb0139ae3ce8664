package com.example.newwind.entity.ai.behavior;

import com.google.common.collect.ImmutableMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

/**
 * A fisherman works at water: it walks to the nearest water within RANGE blocks and stays at its
 * edge, beside the water's surface, until the run's time is up.
 */
public class FishermanWaterWorkBehavior extends Behavior<Villager> {
    private static final int RANGE = 8;
    private static final float SPEED = 0.5F;

    private BlockPos water;

    public FishermanWaterWorkBehavior() {
        super(ImmutableMap.of(MemoryModuleType.WALK_TARGET, MemoryStatus.VALUE_ABSENT), 200, 400);
    }

    private static BlockPos findWater(ServerLevel level, Villager villager) {
        BlockPos origin = villager.blockPosition();
        BlockPos nearest = null;
        for (BlockPos pos : BlockPos.betweenClosed(origin.offset(-RANGE, -2, -RANGE), origin.offset(RANGE, 2, RANGE))) {
            if (level.getFluidState(pos).is(FluidTags.WATER)
                    && (nearest == null || villager.distanceToSqr(pos.getCenter()) < villager.distanceToSqr(nearest.getCenter()))) {
                nearest = pos.immutable();
            }
        }
        return nearest;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, Villager villager) {
        if (!villager.getVillagerData().profession().is(VillagerProfession.FISHERMAN)) return false;
        this.water = findWater(level, villager);
        return this.water != null;
    }

    @Override
    protected void start(ServerLevel level, Villager villager, long gameTime) {
        // Aimed at the surface and close enough at one block: it stands at the edge rather than in
        // the water.
        villager.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(this.water.above(), SPEED, 1));
    }

    @Override
    protected boolean canStillUse(ServerLevel level, Villager villager, long gameTime) {
        return level.getFluidState(this.water).is(FluidTags.WATER);
    }

    @Override
    protected void stop(ServerLevel level, Villager villager, long gameTime) {
        villager.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        this.water = null;
    }
}
