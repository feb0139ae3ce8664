package com.example.newwind.entity.ai.behavior;

import com.google.common.collect.ImmutableMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

/**
 * A cleric heals a hurt villager standing beside it: one health point (half a heart) each second
 * while the villager stays within reach and is not yet at full health.
 */
public class ClericHealVillagerBehavior extends Behavior<Villager> {
    private static final double REACH = 2.5D;
    private static final int HEAL_INTERVAL = 20;
    private static final float HEAL_AMOUNT = 1.0F;

    private Villager patient;

    public ClericHealVillagerBehavior() {
        super(ImmutableMap.of(MemoryModuleType.NEAREST_LIVING_ENTITIES, MemoryStatus.VALUE_PRESENT), 200);
    }

    private static Villager findPatient(Villager cleric) {
        for (LivingEntity e : cleric.getBrain().getMemory(MemoryModuleType.NEAREST_LIVING_ENTITIES).orElseGet(java.util.List::of)) {
            if (e instanceof Villager v && v != cleric && SeekClericForHealingBehavior.isHurt(v) && cleric.distanceToSqr(v) <= REACH * REACH) {
                return v;
            }
        }
        return null;
    }

    @Override
    protected boolean checkExtraStartConditions(ServerLevel level, Villager villager) {
        if (!villager.getVillagerData().profession().is(VillagerProfession.CLERIC)) return false;
        this.patient = findPatient(villager);
        return this.patient != null;
    }

    @Override
    protected void tick(ServerLevel level, Villager villager, long gameTime) {
        // Counted from the level time, so the first heal lands within a second of starting.
        if (gameTime % HEAL_INTERVAL == 0) {
            this.patient.heal(HEAL_AMOUNT);
        }
    }

    @Override
    protected boolean canStillUse(ServerLevel level, Villager villager, long gameTime) {
        return this.patient != null && SeekClericForHealingBehavior.isHurt(this.patient)
                && villager.distanceToSqr(this.patient) <= REACH * REACH;
    }

    @Override
    protected void stop(ServerLevel level, Villager villager, long gameTime) {
        this.patient = null;
    }
}
