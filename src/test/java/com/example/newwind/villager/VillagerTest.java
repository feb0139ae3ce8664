/*
 * Tests the villager behaviours added by VillagerGoalPackagesMixin by invoking its static handler
 * methods through reflection with a prepared callback. One test checks the priority and class list
 * each handler yields for a few professions. The other spawns a cleric and a farmer, gives each
 * the injected work package and runs the level for 400 ticks. It then checks healing, walking, and
 * the clearing of infection blocks near the cleric's job site. A new Launcher.start before each
 * test supplies the level.
 */
package com.example.newwind.villager;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.mixin.VillagerGoalPackagesMixin;
import com.example.newwind.registry.ModBlocks;
import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import java.lang.reflect.Method;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.VillagerGoalPackages;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.schedule.Activity;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import standin.Launcher;

/** Issue 13: the behaviours the goal-package mixin adds. */
class VillagerTest {
    /**
     * Set before each test from a new Launcher.start call.
     */
    private ServerLevel level;

    @BeforeEach void start() { level = Launcher.start(Dist.CLIENT).level; }

    /**
     * getOrThrow fails at once on an unregistered key instead of handing a missing profession to
     * the handlers.
     */
    private static Holder<VillagerProfession> profession(ResourceKey<VillagerProfession> key) { return BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(key); }

    /** The mixin's handler called as the injected call at the vanilla method's return would. */
    private static ImmutableList<Pair<Integer, ? extends BehaviorControl<? super Villager>>> inject(String handler, ResourceKey<VillagerProfession> key) throws Exception {
        // The handler is found by its exact parameter types, so a change to its signature surfaces
        // here as NoSuchMethodException. setAccessible lets the test call it whatever its
        // visibility.
        Method m = VillagerGoalPackagesMixin.class.getDeclaredMethod(handler, Holder.class, float.class, CallbackInfoReturnable.class);
        m.setAccessible(true);
        // The callback is cancellable and already holds the vanilla work package for this
        // profession at speed 0.5, which is the value the handler reads or replaces.
        CallbackInfoReturnable<ImmutableList<Pair<Integer, ? extends BehaviorControl<? super Villager>>>> cir = new CallbackInfoReturnable<>(handler, true, VillagerGoalPackages.getWorkPackage(profession(key), 0.5F));
        m.invoke(null, profession(key), 0.5F, cir);
        // This is the list the handler set, or the seeded vanilla list if it set nothing.
        return cir.getReturnValue();
    }
    private static List<String> names(String handler, ResourceKey<VillagerProfession> key) throws Exception {
        // Each entry becomes "priority:SimpleClassName", such as "1:FishermanWaterWorkBehavior",
        // so the assertions check both order and priority.
        return inject(handler, key).stream().map(p -> p.getFirst() + ":" + p.getSecond().getClass().getSimpleName()).toList();
    }
    private Villager villager(ResourceKey<VillagerProfession> key, double x) {
        // The villager is created with spawn reason SPAWNER and then given the profession. It is
        // placed at y 64, z 0.5 and added to the level so it ticks with it.
        Villager v = EntityType.VILLAGER.create(level, EntitySpawnReason.SPAWNER);
        v.setVillagerData(v.getVillagerData().withProfession(profession(key)));
        v.setPos(x, 64, 0.5);
        level.addFreshEntity(v);
        return v;
    }
    @Test void packagesGainSeekClericAndTheProfessionsWork() throws Exception {
        // Every list starts with SeekClericForHealingBehavior at priority 0. Fishermen and clerics
        // also get their own work behaviours at the next priorities, and the other-behaviours
        // handler gives even a cleric only the seek behaviour.
        assertEquals(List.of("0:SeekClericForHealingBehavior"), names("newwind$injectWorkBehaviors", VillagerProfession.FARMER));
        assertEquals(List.of("0:SeekClericForHealingBehavior", "1:FishermanWaterWorkBehavior"), names("newwind$injectWorkBehaviors", VillagerProfession.FISHERMAN));
        assertEquals(List.of("0:SeekClericForHealingBehavior", "1:ClericClearInfestationBehavior", "2:ClericHealVillagerBehavior"), names("newwind$injectWorkBehaviors", VillagerProfession.CLERIC));
        assertEquals(List.of("0:SeekClericForHealingBehavior"), names("newwind$injectOtherBehaviors", VillagerProfession.CLERIC));
    }

    @Test void aClericHealsAHurtVillagerAndClearsInfectionNearItsWorkPlace() throws Exception {
        // The villagers stand six blocks apart along x, so a final distance below 3 means they
        // came together.
        Villager cleric = villager(VillagerProfession.CLERIC, 0.5), farmer = villager(VillagerProfession.FARMER, 6.5);
        for (Villager v : List.of(cleric, farmer)) {
            // Each villager gets the handler's list for its own profession as its WORK activity.
            // WORK is then made active so those behaviours run during ticks.
            v.getBrain().addActivity(Activity.WORK, inject("newwind$injectWorkBehaviors", v.getVillagerData().profession().getKey()));
            v.getBrain().setActiveActivityIfPossible(Activity.WORK);
        }
        // near lies 5 blocks from the job site at the origin (4 and 3 horizontally), while far
        // lies 20 blocks away; only near should be cleared.
        BlockPos near = new BlockPos(4, 64, 3), far = new BlockPos(20, 64, 0);
        for (BlockPos p : List.of(near, far)) level.setBlockAndUpdate(p, ModBlocks.INFECTION_BLOCK.get().defaultBlockState());
        cleric.getBrain().setMemory(MemoryModuleType.JOB_SITE, GlobalPos.of(level.dimension(), new BlockPos(0, 64, 0)));
        // The farmer starts at half health, so reaching 20 after the run shows it was healed back
        // to full.
        farmer.setHealth(10);
        // 400 ticks leave time for the farmer to reach the cleric and for the cleric to heal it
        // and clear the near block.
        level.tick(400);
        assertEquals(20, farmer.getHealth());
        assertTrue(farmer.distanceTo(cleric) < 3, "walked to the cleric");
        assertTrue(level.getBlockState(near).isAir());
        assertTrue(level.getBlockState(far).is(ModBlocks.INFECTION_BLOCK.get()), "too far from the work place");
    }
}
