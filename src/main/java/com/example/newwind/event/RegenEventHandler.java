package com.example.newwind.event;

import com.example.newwind.config.NewWindConfigCache;
import com.mojang.logging.LogUtils;

import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.level.LevelEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import org.slf4j.Logger;

/**
 * Custom player regeneration driven by health, food and saturation.
 *
 * <p>On Peaceful/Easy the vanilla naturalRegeneration gamerule is kept on;
 * on Normal/Hard it is turned off and this handler heals the player instead.
 */
@EventBusSubscriber(modid = "newwind")
public class RegenEventHandler {

    private static final Logger LOGGER = LogUtils.getLogger();
    // Per-player state (weak-keyed so dropped players leave the map).
    private static final WeakHashMap<ServerPlayer, Integer> DAMAGE_COOLDOWN = new WeakHashMap<>();
    private static final WeakHashMap<ServerPlayer, Integer> REGEN_PROGRESS = new WeakHashMap<>();
    // ---- Tuning constants --------------------------------------------------

    /** Damage multiplier at 0 food (player is starving). +12%. */
    private static final float STARVING_DAMAGE_MULT = 1.12f;
    /** Damage multiplier at full food. -12%. */
    private static final float SATED_DAMAGE_MULT = 0.88f;
    /** Max fraction the delay shrinks from saturation 0 → 1. 15 % at full. */
    private static final float SATURATION_SPEEDUP = 0.15f;

    private static int damageCooldown(ServerPlayer p) {
        return DAMAGE_COOLDOWN.getOrDefault(p, 0);
    }

    /**
     * A value of 0 or less removes the entry, so the map holds only active cooldowns. A missing
     * entry reads back as 0.
     */
    private static void setDamageCooldown(ServerPlayer p, int v) {
        if (v <= 0) DAMAGE_COOLDOWN.remove(p);
        else DAMAGE_COOLDOWN.put(p, v);
    }

    private static int regenProgress(ServerPlayer p) {
        return REGEN_PROGRESS.getOrDefault(p, 0);
    }

    private static void setRegenProgress(ServerPlayer p, int v) {
        if (v <= 0) REGEN_PROGRESS.remove(p);
        else REGEN_PROGRESS.put(p, v);
    }

    // ---- Toggle sync -------------------------------------------------------

    /** On load, reconcile the vanilla naturalRegeneration gamerule with {@link NewWindConfigCache#regenEnabled}. */
    @SubscribeEvent
    public static void onLevelLoad(LevelEvent.Load event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;
        // When custom regen is off the gamerule is never changed here. The mismatch is only
        // logged.
        if (!NewWindConfigCache.regenEnabled) {
            // Custom regen is disabled, but the gamerule is still false — warn.
            boolean ruleOn = serverLevel.getGameRules().get(GameRules.NATURAL_HEALTH_REGENERATION);
            if (!ruleOn) {
                LOGGER.info("[newwind] Custom player regeneration is disabled, but the 'naturalRegeneration' gamerule is still false in dimension {}. Run '/gamerule naturalRegeneration true' to restore vanilla regen.", serverLevel.dimension().identifier());
            }
            return;
        }
        Difficulty difficulty = serverLevel.getDifficulty();
        boolean vanillaRegen = difficulty == Difficulty.PEACEFUL || difficulty == Difficulty.EASY;
        reconcileNaturalRegen(serverLevel, vanillaRegen);
    }

    // ---- Combat gates ------------------------------------------------------

    /**
     * Hunger-scaled damage modifier (the combat cooldown is maintained by the
     * {@link LivingDamageEvent.Post} handler below).
     */
    @SubscribeEvent
    public static void onLivingDamagePre(LivingDamageEvent.Pre event) {
        if (!NewWindConfigCache.regenEnabled) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        float hunger = player.getFoodData().getFoodLevel() / 20.0f; // 0 starving → 1 sated
        // Food 20 gives 1.12 − 0.24 × 1 = 0.88. Food 10 gives 1.00 and food 0 gives 1.12. This
        // applies on every difficulty.
        float dmgMult = STARVING_DAMAGE_MULT - (STARVING_DAMAGE_MULT - SATED_DAMAGE_MULT) * hunger;
        event.setNewDamage(event.getNewDamage() * dmgMult);
    }

    /**
     * Post-damage: arm the 80-tick combat cooldown that gates regen on
     * Normal/Hard.
     */
    @SubscribeEvent
    public static void onLivingDamagePost(LivingDamageEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        Difficulty difficulty = player.level().getDifficulty();
        if (difficulty == Difficulty.NORMAL || difficulty == Difficulty.HARD) {
            // 80 ticks is 4 seconds. This is not gated on regenEnabled, and each hit resets it to
            // the full 80.
            setDamageCooldown(player, 80);
        }
    }

    /**
     * Knockback: cancel if the last damage source has no direct entity and
     * is not an explosion.
     */
    @SubscribeEvent
    public static void onLivingKnockBack(LivingKnockBackEvent event) {
        // Not gated on regenEnabled.
        if (event.getEntity().level().isClientSide()) return;
        DamageSource lastSource = event.getEntity().getLastDamageSource();
        // Knockback is kept when there is no recorded last source, and for explosions. This
        // applies to every living entity, not only players.
        if (lastSource != null && lastSource.getDirectEntity() == null && !lastSource.is(DamageTypeTags.IS_EXPLOSION)) {
            event.setCanceled(true);
        }
    }

    /**
     * Loop principal
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!NewWindConfigCache.regenEnabled) return;
        Difficulty difficulty = player.level().getDifficulty();
        boolean vanillaRegen = (difficulty == Difficulty.PEACEFUL || difficulty == Difficulty.EASY);

        // Keep the gamerule aligned with the current difficulty.
        reconcileNaturalRegen(player.level(), vanillaRegen);
        int foodLevel = player.getFoodData().getFoodLevel();
        
        // Peaceful/Easy: defer to vanilla regeneration (gamerule aligned above)
        if (vanillaRegen) return;

        float currentHealth = player.getHealth();
        float maxHealth = player.getMaxHealth();

        // Already at full health → reset progress and bail.
        if (currentHealth >= maxHealth) {
            setRegenProgress(player, 0);
            return;
        }

        // Post-damage lockout (only ticks on Normal/Hard; lower difficulties
        // exit before reaching here via the early Peaceful/Easy return).
        int cooldown = damageCooldown(player);
        // The cooldown counts down only below full health on Normal/Hard. At full health it stays
        // frozen, because of the early return above.
        if (cooldown > 0) {
            setDamageCooldown(player, cooldown - 1);
            return;
        }
        // Progress is checked on every 4th tick, so it advances by 4 below to keep pace with real
        // ticks.
        if (player.tickCount % 4 != 0) return;

        // Hard cliff: below 6 food points (3 hunger shanks) regen stops completely
        if (foodLevel < 6) {
            // Reset progress so next cycle starts fresh after food is consumed
            setRegenProgress(player, 0);
            return;
        }

        int minDelay = NewWindConfigCache.regenMinDelay;
        int maxDelay = NewWindConfigCache.regenMaxDelay;
        float hpFactor = currentHealth / maxHealth; // 0–1
        float foodFactor = foodLevel / 20.0f; // 0–1
        float hpWeight = NewWindConfigCache.regenHpWeight;
        float foodWeight = NewWindConfigCache.regenFoodWeight;
        // Example with both weights at 0.5, 10/20 health and food 10: bodyState = 0.5. With min 20
        // and max 100 this gives 20 + 80 × 0.5² = 40 ticks.
        float bodyState = hpWeight * hpFactor + foodWeight * foodFactor;

        // Power curve (^2): a higher score moves the delay toward minDelay.
        int baseDelay = minDelay + (int) ((maxDelay - minDelay) * Math.pow(1.0 - bodyState, 2));

        // Saturation shortens the delay: saturation 0 -> 0 %, saturation 20 -> 15 %
        float satRatio = Math.min(player.getFoodData().getSaturationLevel() / 20.0f, 1.0f);
        // With saturation 20, the 40-tick delay becomes 40 × 0.85 = 34. The floor of 1 keeps the
        // delay positive.
        int delay = Math.max(1, (int) (baseDelay * (1.0f - SATURATION_SPEEDUP * satRatio)));

        int progress = regenProgress(player) + 4;
        if (progress >= delay) {
            player.heal(1.0f);

            // Recently-hurt players pay a heavier exhaustion cost
            boolean inCombat = (player.tickCount - Math.max(player.getLastHurtByMobTimestamp(), player.getLastHurtMobTimestamp())) <= 200;
            player.causeFoodExhaustion(inCombat ? 6.0f : 4.5f);
            // Overshoot is not carried forward. Each heal starts the count again from 0.
            setRegenProgress(player, 0);
        } else {
            setRegenProgress(player, progress);
        }
    }

    /**
     * Aligns the vanilla naturalRegeneration gamerule for the given level
     * with the expected state, only on change.
     */
    private static void reconcileNaturalRegen(ServerLevel level, boolean vanillaRegen) {
        boolean ruleOn = level.getGameRules().get(GameRules.NATURAL_HEALTH_REGENERATION);
        if (ruleOn != vanillaRegen) {
            level.getGameRules().set(GameRules.NATURAL_HEALTH_REGENERATION, vanillaRegen, level.getServer());
        }
    }
}
