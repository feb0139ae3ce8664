package com.example.newwind.villager;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.entity.ai.behavior.SeekClericForHealingBehavior;
import com.example.newwind.mixin.VillagerGoalPackagesMixin;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModItems;
import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.VillagerGoalPackages;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import standin.Launcher;

/** Issue 13: the villager trades added on the trades event, and the behaviours the goal-package mixin adds. */
class VillagerTest {
    private ServerLevel level;

    @BeforeEach void start() { level = Launcher.start(Dist.CLIENT).level; }

    private static Holder<VillagerProfession> profession(ResourceKey<VillagerProfession> key) { return BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(key); }

    /** Calls the mixin's handler as the injected call at the vanilla method's return would. */
    @SuppressWarnings("unchecked")
    private static ImmutableList<Pair<Integer, ? extends BehaviorControl<? super Villager>>> inject(String handler, ImmutableList<Pair<Integer, ? extends BehaviorControl<? super Villager>>> vanilla, ResourceKey<VillagerProfession> key) throws Exception {
        Method m = VillagerGoalPackagesMixin.class.getDeclaredMethod(handler, Holder.class, float.class, CallbackInfoReturnable.class);
        m.setAccessible(true);
        CallbackInfoReturnable<ImmutableList<Pair<Integer, ? extends BehaviorControl<? super Villager>>>> cir = new CallbackInfoReturnable<>(handler, true, vanilla);
        m.invoke(null, profession(key), 0.5F, cir);
        return cir.getReturnValue();
    }
    private static ImmutableList<Pair<Integer, ? extends BehaviorControl<? super Villager>>> work(ResourceKey<VillagerProfession> key) throws Exception {
        return inject("newwind$injectWorkBehaviors", VillagerGoalPackages.getWorkPackage(profession(key), 0.5F), key);
    }
    private static List<String> describe(List<Pair<Integer, ? extends BehaviorControl<? super Villager>>> list) {
        return list.stream().map(p -> p.getFirst() + ":" + p.getSecond().getClass().getSimpleName()).toList();
    }

    private Villager villager(ResourceKey<VillagerProfession> key, double x, double z) {
        Villager v = EntityType.VILLAGER.create(level, EntitySpawnReason.SPAWNER);
        v.setVillagerData(v.getVillagerData().withProfession(profession(key)));
        v.setPos(x, 64, z);
        level.addFreshEntity(v);
        return v;
    }
    private Villager worker(ResourceKey<VillagerProfession> key, double x, double z) throws Exception {
        Villager v = villager(key, x, z);
        v.getBrain().addActivity(Activity.WORK, work(key));
        v.getBrain().setActiveActivityIfPossible(Activity.WORK);
        return v;
    }

    @Test void armorerWeaponsmithFletcherAndButcherGetTheirTradesAtTheirLevels() {
        Villager trader = villager(VillagerProfession.ARMORER, 0, 0);
        RandomSource random = RandomSource.create(7L);
        List<VillagerTrades.ItemListing> apprentice = VillagerTrades.TRADES.get(VillagerProfession.ARMORER).get(2);
        assertEquals(1, apprentice.size());
        MerchantOffer silver = apprentice.get(0).getOffer(level, trader, random);
        assertTrue(silver.getCostA().is(ModItems.SILVER_INGOT.get()));
        assertEquals(4, silver.getCostA().getCount());
        assertTrue(silver.getResult().is(Items.EMERALD));
        assertEquals(List.of(12, 10), List.of(silver.getMaxUses(), silver.getXp()));
        List<MerchantOffer> journeyman = VillagerTrades.TRADES.get(VillagerProfession.ARMORER).get(3).stream().map(l -> l.getOffer(level, trader, random)).toList();
        assertEquals(List.of(ModItems.SILVER_SWORD.get(), ModItems.SILVER_AXE.get()), journeyman.stream().map(o -> o.getResult().getItem()).toList());
        assertTrue(journeyman.stream().allMatch(o -> o.getCostA().is(Items.EMERALD) && o.getCostA().getCount() == 14));
        assertTrue(VillagerTrades.TRADES.get(VillagerProfession.ARMORER).get(1).isEmpty(), "novice armorers keep the vanilla trades");

        Set<Object> weapons = new HashSet<>(), weaponCosts = new HashSet<>(), saltCosts = new HashSet<>();
        int arrowOffers = 0;
        VillagerTrades.ItemListing weapon = VillagerTrades.TRADES.get(VillagerProfession.WEAPONSMITH).get(3).get(0);
        VillagerTrades.ItemListing arrows = VillagerTrades.TRADES.get(VillagerProfession.FLETCHER).get(5).get(0);
        VillagerTrades.ItemListing salt = VillagerTrades.TRADES.get(VillagerProfession.BUTCHER).get(4).get(0);
        for (int i = 0; i < 400; i++) {
            MerchantOffer w = weapon.getOffer(level, trader, random);
            weapons.add(w.getResult().getItem());
            weaponCosts.add(w.getCostA().getCount());
            MerchantOffer a = arrows.getOffer(level, trader, random);
            if (a != null) {
                arrowOffers++;
                assertTrue(a.getResult().is(ModItems.SILVER_ARROW.get()) && a.getResult().getCount() == 8 && a.getCostA().getCount() == 10);
            }
            MerchantOffer s = salt.getOffer(level, trader, random);
            assertTrue(s.getResult().is(ModItems.SALT_POWDER.get()));
            saltCosts.add(s.getCostA().getCount());
        }
        assertEquals(Set.of(ModItems.SILVER_SWORD.get(), ModItems.SILVER_AXE.get()), weapons);
        assertEquals(Set.of(14, 15, 16, 17, 18, 19, 20, 21), weaponCosts);
        assertEquals(Set.of(8, 9, 10, 11, 12, 13, 14, 15, 16), saltCosts);
        assertTrue(arrowOffers > 150 && arrowOffers < 250, "about half the fletcher's offers: " + arrowOffers);
    }

    @Test void everyPackageGainsSeekClericAndTheFishermanAndClericTheirWork() throws Exception {
        assertEquals(List.of("0:SeekClericForHealingBehavior"), describe(work(VillagerProfession.FARMER)));
        assertEquals(List.of("0:SeekClericForHealingBehavior", "1:FishermanWaterWorkBehavior"), describe(work(VillagerProfession.FISHERMAN)));
        assertEquals(List.of("0:SeekClericForHealingBehavior", "1:ClericClearInfestationBehavior", "2:ClericHealVillagerBehavior"), describe(work(VillagerProfession.CLERIC)));
        assertEquals(List.of("0:SeekClericForHealingBehavior"), describe(inject("newwind$injectOtherBehaviors", VillagerGoalPackages.getIdlePackage(profession(VillagerProfession.CLERIC), 0.5F), VillagerProfession.CLERIC)));
        // The vanilla entries stay first and in order.
        SeekClericForHealingBehavior vanilla = new SeekClericForHealingBehavior();
        ImmutableList<Pair<Integer, ? extends BehaviorControl<? super Villager>>> meet = inject("newwind$injectOtherBehaviors", ImmutableList.of(Pair.of(3, vanilla)), VillagerProfession.NONE);
        assertSame(vanilla, meet.get(0).getSecond());
        assertEquals(2, meet.size());
    }

    @Test void aHurtVillagerWalksToAClericAndIsHealed() throws Exception {
        Villager cleric = worker(VillagerProfession.CLERIC, 0, 0);
        Villager farmer = worker(VillagerProfession.FARMER, 6, 0);
        Villager bystander = worker(VillagerProfession.FARMER, -6, 0);
        farmer.setHealth(10);
        for (int i = 0; i < 200 && farmer.distanceTo(cleric) > 2.5; i++) level.tick();
        assertTrue(farmer.distanceTo(cleric) <= 2.5, "walked to the cleric");
        assertEquals(-6, bystander.getX(), 1e-9, "a healthy villager stays put");
        assertEquals(10, farmer.getHealth(), 1.0F);
        level.tick(220);
        assertEquals(20, farmer.getHealth());
        assertFalse(farmer.getBrain().hasMemoryValue(MemoryModuleType.WALK_TARGET), "stops seeking once healed");
    }

    @Test void aClericClearsInfectionNearItsWorkPlaceAndAFishermanWorksAtWater() throws Exception {
        BlockPos site = new BlockPos(0, 64, 0), near = new BlockPos(4, 64, 3), far = new BlockPos(20, 64, 0);
        for (BlockPos p : List.of(near, far)) level.setBlockAndUpdate(p, ModBlocks.INFECTION_BLOCK.get().defaultBlockState());
        Villager cleric = worker(VillagerProfession.CLERIC, 0.5, 0.5);
        cleric.getBrain().setMemory(MemoryModuleType.JOB_SITE, GlobalPos.of(level.dimension(), site));
        BlockPos water = new BlockPos(0, 63, 30);
        for (BlockPos p : BlockPos.betweenClosed(water.offset(-1, -1, -1), water.offset(1, 0, 1))) level.setBlockAndUpdate(p, Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(water, Blocks.WATER.defaultBlockState());
        Villager fisherman = worker(VillagerProfession.FISHERMAN, 0.5, 24.5);
        level.tick(300);
        assertTrue(level.getBlockState(near).isAir(), "cleared");
        assertTrue(level.getBlockState(far).is(ModBlocks.INFECTION_BLOCK.get()), "too far from the work place");
        assertTrue(fisherman.distanceToSqr(water.above().getBottomCenter()) <= 1.0 + 1e-6, "at the water's edge: " + fisherman.position());
    }
}
