package com.example.newwind.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's mob effects. The two markers do nothing by themselves; other code reads them.
 */
@EventBusSubscriber(modid = "newwind")
public class ModEffects {
    public static final DeferredRegister<MobEffect> MOB_EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "newwind");

    /**
     * Hurts like poison: 1 damage every 25 ticks at level I (halved per level), and only while the
     * entity has more than 1 health.
     */
    public static final DeferredHolder<MobEffect, MobEffect> DEAD_MANS_POISON = MOB_EFFECTS.register(
            "dead_mans_poison", () -> new MobEffect(MobEffectCategory.HARMFUL, 0x3B5F2A) {
                @Override
                public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
                    int interval = 25 >> amplifier;
                    return interval <= 0 || duration % interval == 0;
                }

                @Override
                public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
                    if (entity.getHealth() > 1.0F) entity.hurtServer(level, entity.damageSources().magic(), 1.0F);
                    return true;
                }
            });

    /** Keeps poison from being applied; see {@link #onEffectApplicable}. */
    public static final DeferredHolder<MobEffect, MobEffect> POISON_RESISTANCE = MOB_EFFECTS.register(
            "poison_resistance", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xB8E986) {});

    /** Marker read by PeaceEffectEventHandler: mobs leave its holder alone. */
    public static final DeferredHolder<MobEffect, MobEffect> SCENT_OF_ETERNAL_PEACE = MOB_EFFECTS.register(
            "scent_of_eternal_peace", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xF4A6D7) {});

    /** Marker read by the client renderer (UndeadImmortalityRenderEventHandler). */
    public static final DeferredHolder<MobEffect, MobEffect> UNDEAD_IMMORTALITY_MARKER = MOB_EFFECTS.register(
            "undead_immortality_marker", () -> new MobEffect(MobEffectCategory.NEUTRAL, 0x5A5A5A) {});

    @SubscribeEvent
    public static void onEffectApplicable(MobEffectEvent.Applicable event) {
        if (event.getEffectInstance().is(MobEffects.POISON) && event.getEntity().hasEffect(POISON_RESISTANCE)) {
            event.setResult(MobEffectEvent.Applicable.Result.DO_NOT_APPLY);
        }
    }
}
