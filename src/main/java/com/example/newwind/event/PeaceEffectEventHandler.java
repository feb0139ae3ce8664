/*
 * Keeps mobs from noticing or attacking entities that have the Scent of Eternal Peace effect,
 * until an effect holder hurts them. The damage handler tags the victim with newwind_peace_broken,
 * and the later checks skip tagged mobs and boss-tagged types. For any Mob, visibility is zeroed
 * and target changes toward a holder are cancelled. Undead, creepers, endermen, piglins and brutes
 * also get a top-priority goal that drops such a target, and tick(Mob) clears brain memories.
 */
package com.example.newwind.event;

import com.example.newwind.registry.ModEffects;

import java.util.EnumSet;

import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;

@EventBusSubscriber(modid = "newwind")
public class PeaceEffectEventHandler {
    /**
     * Mobs that already have the peace goal; weak keys let unloaded mobs be collected without any
     * cleanup here.
     */
    private static final java.util.Set<Mob> PEACE_GOAL_MOBS = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());
    @SubscribeEvent
    public static void onEntityDamage(LivingDamageEvent.Post event) {
        // Only living attackers count; getEntity gives a projectile's owner, so ranged hits also
        // break the peace.
        if (event.getSource().getEntity() instanceof LivingEntity attacker) {
            if (attacker.hasEffect(ModEffects.SCENT_OF_ETERNAL_PEACE)) {
                LivingEntity target = event.getEntity();
                // The tag goes on the victim, so it provokes only the mob that was hit, not others
                // nearby. Nothing shown removes it, so that mob stays hostile.
                target.addTag("newwind_peace_broken");
            }
        }
    }

    @SubscribeEvent
    public static void onVisibility(LivingEvent.LivingVisibilityEvent event) {
        if (event.getEntity().hasEffect(ModEffects.SCENT_OF_ETERNAL_PEACE)) {
            if (event.getLookingEntity() instanceof Mob mob) {
                if (!mob.getTags().contains("newwind_peace_broken")&&!mob.getType().is(Tags.EntityTypes.BOSSES)) {
                    // Multiplying visibility by 0.0 stops this mob from detecting the holder at
                    // any range.
                    event.modifyVisibility(0.0);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onTargetChange(LivingChangeTargetEvent event) {
        if (event.getEntity() instanceof Mob mob) {
            if (!mob.getTags().contains("newwind_peace_broken")&&!mob.getType().is(Tags.EntityTypes.BOSSES)) {
                LivingEntity newTarget = event.getNewAboutToBeSetTarget();
                if (newTarget != null && newTarget.hasEffect(ModEffects.SCENT_OF_ETERNAL_PEACE)) {
                    // Cancelling keeps the previous target, so a mob already fighting something
                    // else carries on with it.
                    event.setCanceled(true);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        // Goals run on the server only, so client copies get nothing.
        if (event.getLevel().isClientSide()) return;

        if (event.getEntity() instanceof Mob mob) {
            if (mob.getType().is(Tags.EntityTypes.BOSSES)) return;
            boolean shouldAffect = mob.getType().is(EntityTypeTags.UNDEAD)
                    || mob instanceof Creeper
                    || mob instanceof EnderMan
                    || mob instanceof Piglin
                    || mob instanceof PiglinBrute;
            if (!shouldAffect) return;
            // Goals are not saved, so neither is this guard: a mob loaded again is a new object and
            // gets its goal back, while the same object joining a level again is skipped.
            if (!PEACE_GOAL_MOBS.add(mob)) return;
            // Priority 0 runs ahead of the mob's own goals. The MOVE, LOOK and TARGET flags make
            // lower-priority goals that use those controls yield while this one runs.
            mob.goalSelector.addGoal(0, new Goal() {

                {
                    this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.TARGET));
                }

                public boolean canUse() {
                    if (mob.getTags().contains("newwind_peace_broken")) return false;

                    LivingEntity target = mob.getTarget();
                    return target != null && target.hasEffect(ModEffects.SCENT_OF_ETERNAL_PEACE);
                }

                public void start() {
                    mob.setTarget(null);
                    mob.setAggressive(false);
                    if (mob.isUsingItem()) mob.stopUsingItem();
                    if (!mob.getNavigation().isDone()) {
                        mob.getNavigation().stop();
                    }
                    if (mob instanceof Creeper creeper) {
                        // A swell direction of -1 makes the creeper's fuse count back down instead
                        // of toward explosion.
                        creeper.setSwellDir(-1);
                    }
                    if (mob instanceof EnderMan enderman) {
                        // Endermen keep a separate persistent anger target, which setTarget(null)
                        // alone leaves in place.
                        enderman.setPersistentAngerTarget(null);
                        enderman.stopBeingAngry();
                    }
                }

                public void tick() {
                    // Repeats the clearing each tick. Because start nulls the target,
                    // canContinueToUse normally fails on the next check and the goal ends.
                    this.start();
                }

                public boolean canContinueToUse() {
                    return this.canUse();
                }
            });
        }
    }

    public static void tick(Mob mob) {
        if (mob.getTags().contains("newwind_peace_broken")) return;
        LivingEntity target = mob.getTarget();
        if (target == null) {
            // Brain-driven mobs such as piglins can hold their target only in the ATTACK_TARGET
            // memory, so that memory is the fallback when getTarget is null.
            if (mob.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET)) {
                target = mob.getBrain().getMemory(MemoryModuleType.ATTACK_TARGET).orElse(null);
                if (target == null) return;
            } else {
                return;
            }
        }
        if (target.hasEffect(ModEffects.SCENT_OF_ETERNAL_PEACE)) {
            if (mob.getType().is(Tags.EntityTypes.BOSSES)) return;
            if (mob instanceof Piglin piglin) {
                // Piglins also get ADMIRING_ITEM for 20 ticks and lose ANGRY_AT, and their
                // crossbow charging is switched off.
                piglin.getBrain().setMemoryWithExpiry(MemoryModuleType.ADMIRING_ITEM, true, 20L);
                piglin.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
                piglin.getBrain().eraseMemory(MemoryModuleType.ANGRY_AT);
                piglin.setTarget(null);
                piglin.setAggressive(false);
                piglin.setChargingCrossbow(false);
            } else if (mob instanceof PiglinBrute brute) {
                brute.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
                brute.getBrain().eraseMemory(MemoryModuleType.ANGRY_AT);
                brute.setTarget(null);
                brute.setAggressive(false);
            } else {
                // Other mobs lose the ATTACK_TARGET memory, their target, their aggressive state
                // and any item use in progress.
                mob.getBrain().eraseMemory(MemoryModuleType.ATTACK_TARGET);
                mob.setTarget(null);
                mob.setAggressive(false);
                if (mob.isUsingItem()) {
                    mob.stopUsingItem();
                }
            }
        }
    }
}
