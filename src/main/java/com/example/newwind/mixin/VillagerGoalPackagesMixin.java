/*
 * Hooks the return of vanilla's villager work, idle and meet package builders and appends Newwind
 * behaviours to each result. Every handler copies the immutable list it gets, adds (priority,
 * behaviour) pairs, then puts a new immutable list back as the return value. With require = 0, a
 * target that cannot be found is skipped instead of failing the load.
 */
package com.example.newwind.mixin;

import com.example.newwind.entity.ai.behavior.ClericClearInfestationBehavior;
import com.example.newwind.entity.ai.behavior.ClericHealVillagerBehavior;
import com.example.newwind.entity.ai.behavior.FishermanWaterWorkBehavior;
import com.example.newwind.entity.ai.behavior.SeekClericForHealingBehavior;
import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.behavior.BehaviorControl;
import net.minecraft.world.entity.ai.behavior.VillagerGoalPackages;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Appends Newwind's custom behaviours to the villager goal packages
 * returned by vanilla.
 */
@Mixin(VillagerGoalPackages.class)
public class VillagerGoalPackagesMixin {

    /**
     * Runs after vanilla has built the work package for the given profession. cancellable = true
     * is needed so that setReturnValue may replace the result.
     */
    @Inject(method = "getWorkPackage(Lnet/minecraft/core/Holder;F)Lcom/google/common/collect/ImmutableList;", at = @At("RETURN"), cancellable = true, require = 0)
    private static void newwind$injectWorkBehaviors(Holder<VillagerProfession> profession, float speedModifier, CallbackInfoReturnable<ImmutableList<Pair<Integer, ? extends BehaviorControl<? super Villager>>>> cir) {
        // Vanilla returns an ImmutableList, so it is copied into a mutable list before anything is
        // added.
        List<Pair<Integer, ? extends BehaviorControl<? super Villager>>> list = new ArrayList<>(cir.getReturnValue());

        // Added for every profession before the profession checks, at priority 0.
        list.add(Pair.of(0, new SeekClericForHealingBehavior()));

        // The else-if means a profession takes at most one branch, and any profession other than
        // these two gets only the healing-seek behaviour.
        if (profession.is(VillagerProfession.FISHERMAN)) {
            // Fishermen also get water work at priority 1.
            list.add(Pair.of(1, new FishermanWaterWorkBehavior()));
        }
        else if (profession.is(VillagerProfession.CLERIC)) {
            // Clerics get two jobs: clearing infestation at priority 1, and healing at priority 2.
            list.add(Pair.of(1, new ClericClearInfestationBehavior()));
            // Healing villagers pairs with the SeekClericForHealingBehavior that every villager
            // gets above.
            list.add(Pair.of(2, new ClericHealVillagerBehavior()));
        }

        // Swaps in a new immutable list, so callers still receive the same list type vanilla
        // returns.
        cir.setReturnValue(ImmutableList.copyOf(list));
    }

    /**
     * One handler serves both the idle and the meet package, because the two targets share the
     * same parameters and return type.
     */
    @Inject(method = {
            "getIdlePackage(Lnet/minecraft/core/Holder;F)Lcom/google/common/collect/ImmutableList;",
            "getMeetPackage(Lnet/minecraft/core/Holder;F)Lcom/google/common/collect/ImmutableList;"
    }, at = @At("RETURN"), cancellable = true, require = 0)
    private static void newwind$injectOtherBehaviors(Holder<VillagerProfession> profession, float speedModifier, CallbackInfoReturnable<ImmutableList<Pair<Integer, ? extends BehaviorControl<? super Villager>>>> cir) {
        // Copied for the same reason as in the work handler: the vanilla list cannot be changed in
        // place.
        List<Pair<Integer, ? extends BehaviorControl<? super Villager>>> list = new ArrayList<>(cir.getReturnValue());

        // Every Villager seeks healing when idle or while meeting.
        list.add(Pair.of(0, new SeekClericForHealingBehavior()));

        // Every profession's idle and meet packages end up with this one extra entry.
        cir.setReturnValue(ImmutableList.copyOf(list));
    }
}
