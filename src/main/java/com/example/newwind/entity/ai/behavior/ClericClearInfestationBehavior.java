/*
 * Drives a cleric to one infection block per run: the start check stores the nearest one in the
 * target field, start makes it the walk target, tick breaks it when close, canStillUse ends the
 * run once it leaves the tag, and stop clears the walk target and the field. Start, tick and
 * canStillUse all read the field that the start check filled.
 */
package com.example.newwind.entity.ai.behavior;

import com.example.newwind.registry.ModTags;
import com.google.common.collect.ImmutableMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

/**
 * A cleric clears infection: it walks to the nearest block of #newwind:infection_blocks within
 * RADIUS of its work place and removes it (without drops) once in reach, one block per run.
 */
public class ClericClearInfestationBehavior extends Behavior<Villager> {
    private static final int RADIUS = 8;
    private static final double REACH = 3.0D;
    private static final float SPEED = 0.5F;

    private BlockPos target;

    public ClericClearInfestationBehavior() {
        // The run needs a remembered work place, and 400 ticks is its time limit.
        super(ImmutableMap.of(MemoryModuleType.JOB_SITE, MemoryStatus.VALUE_PRESENT), 400);
    }

    private static BlockPos findInfection(ServerLevel level, Villager villager) {
        GlobalPos site = villager.getBrain().getMemory(MemoryModuleType.JOB_SITE).orElse(null);
        // A work place in another dimension can't be scanned in this level.
        if (site == null || site.dimension() != level.dimension()) return null;
        BlockPos nearest = null;
        // Scans a 17-block cube (4,913 positions) centred on the work place, but ranks hits by
        // their distance to the villager; the strict less-than keeps the first one found on ties.
        for (BlockPos pos : BlockPos.betweenClosed(site.pos().offset(-RADIUS, -RADIUS, -RADIUS), site.pos().offset(RADIUS, RADIUS, RADIUS))) {
            if (level.getBlockState(pos).is(ModTags.Blocks.INFECTION_BLOCKS)
                    && (nearest == null || villager.distanceToSqr(pos.getCenter()) < villager.distanceToSqr(nearest.getCenter()))) {
                // The loop reuses its position object, so the kept position is copied.
                nearest = pos.immutable();
            }
        }
        return nearest;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, Villager villager) {
        if (!villager.getVillagerData().profession().is(VillagerProfession.CLERIC)) return false;
        this.target = findInfection(level, villager);
        return this.target != null;
    }

    @Override
    protected void start(ServerLevel level, Villager villager, long gameTime) {
        villager.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(this.target, SPEED, 1));
    }

    @Override
    protected void tick(ServerLevel level, Villager villager, long gameTime) {
        // Compares squared distance with REACH squared, so the villager must be within 3 blocks of
        // the block's centre.
        if (villager.distanceToSqr(this.target.getCenter()) <= REACH * REACH) {
            // Breaks the block without drops; once the block is no longer tagged, canStillUse ends
            // the run.
            level.destroyBlock(this.target, false);
        }
    }

    @Override
    protected boolean canStillUse(ServerLevel level, Villager villager, long gameTime) {
        return level.getBlockState(this.target).is(ModTags.Blocks.INFECTION_BLOCKS);
    }

    @Override
    protected void stop(ServerLevel level, Villager villager, long gameTime) {
        villager.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
        this.target = null;
    }
}
