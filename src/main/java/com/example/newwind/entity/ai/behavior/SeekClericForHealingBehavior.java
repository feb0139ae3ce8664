package com.example.newwind.entity.ai.behavior;

import com.google.common.collect.ImmutableMap;

import java.util.Optional;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

/**
 * A hurt villager walks to the nearest cleric it senses, and keeps following it until it is
 * healed or the cleric is gone. The healing itself is the cleric's ClericHealVillagerBehavior.
 */
public class SeekClericForHealingBehavior extends Behavior<Villager> {
    private static final float SPEED = 0.5F;
    /** Stops this far from the cleric, within its healing reach. */
    private static final int CLOSE_ENOUGH = 1;

    public SeekClericForHealingBehavior() {
        super(ImmutableMap.of(MemoryModuleType.NEAREST_LIVING_ENTITIES, MemoryStatus.VALUE_PRESENT), 200);
    }

    /** The nearest other living cleric in the sensed list, which is sorted by distance. */
    static Optional<Villager> nearestCleric(Villager self) {
        return self.getBrain().getMemory(MemoryModuleType.NEAREST_LIVING_ENTITIES).orElseGet(java.util.List::of).stream()
                .filter(e -> e != self && e.isAlive() && e instanceof Villager v && v.getVillagerData().profession().is(VillagerProfession.CLERIC))
                .map(e -> (Villager) e)
                .findFirst();
    }

    static boolean isHurt(LivingEntity entity) {
        return entity.isAlive() && entity.getHealth() < entity.getMaxHealth();
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, Villager villager) {
        return isHurt(villager) && nearestCleric(villager).isPresent();
    }

    @Override
    protected void start(ServerLevel level, Villager villager, long gameTime) {
        tick(level, villager, gameTime);
    }

    @Override
    protected void tick(ServerLevel level, Villager villager, long gameTime) {
        // The cleric may move, so the walk target follows it.
        nearestCleric(villager).ifPresent(cleric ->
                villager.getBrain().setMemory(MemoryModuleType.WALK_TARGET, new WalkTarget(cleric, SPEED, CLOSE_ENOUGH)));
    }

    @Override
    protected boolean canStillUse(ServerLevel level, Villager villager, long gameTime) {
        return checkExtraStartConditions(level, villager);
    }

    @Override
    protected void stop(ServerLevel level, Villager villager, long gameTime) {
        villager.getBrain().eraseMemory(MemoryModuleType.WALK_TARGET);
    }
}
