/*
 * Registers newwind's brewable potions, each wrapping a single effect instance. The effects come
 * from the mod's effect holders or from vanilla wither. Durations are in ticks, at 20 per second,
 * and an amplifier of 0 means level I. Long and strong variants pass the same base name as their
 * normal form, so they show the same potion name and differ only in duration or level. How they
 * are brewed is not set here.
 */
package com.example.newwind.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.alchemy.Potion;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModPotions {
    public static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(Registries.POTION, "newwind");

    /**
     * 600 ticks is 30 seconds of poison at level I, and the long form doubles it to 1200 ticks, or
     * 60 seconds.
     */
    public static final DeferredHolder<Potion, Potion> DEAD_MANS_POISON_POTION = POTIONS.register(
            "dead_mans_poison", () -> new Potion("dead_mans_poison", new MobEffectInstance(ModEffects.DEAD_MANS_POISON, 600, 0)));
    public static final DeferredHolder<Potion, Potion> LONG_DEAD_MANS_POISON_POTION = POTIONS.register(
            "long_dead_mans_poison", () -> new Potion("dead_mans_poison", new MobEffectInstance(ModEffects.DEAD_MANS_POISON, 1200, 0)));

    /**
     * Poison resistance lasts 3600 ticks (3 minutes), and the long form 9600 ticks (8 minutes).
     */
    public static final DeferredHolder<Potion, Potion> POISON_RESISTANCE_POTION = POTIONS.register(
            "poison_resistance", () -> new Potion("poison_resistance", new MobEffectInstance(ModEffects.POISON_RESISTANCE, 3600, 0)));
    public static final DeferredHolder<Potion, Potion> LONG_POISON_RESISTANCE_POTION = POTIONS.register(
            "long_poison_resistance", () -> new Potion("poison_resistance", new MobEffectInstance(ModEffects.POISON_RESISTANCE, 9600, 0)));

    /**
     * Wither runs 400 ticks (20 seconds); the long form doubles that to 800 ticks (40 seconds).
     */
    public static final DeferredHolder<Potion, Potion> WITHER_POTION = POTIONS.register(
            "wither", () -> new Potion("wither", new MobEffectInstance(MobEffects.WITHER, 400, 0)));
    public static final DeferredHolder<Potion, Potion> LONG_WITHER_POTION = POTIONS.register(
            "long_wither", () -> new Potion("wither", new MobEffectInstance(MobEffects.WITHER, 800, 0)));
    /**
     * The strong form trades time for power: amplifier 1 is level II for 200 ticks, or 10 seconds.
     */
    public static final DeferredHolder<Potion, Potion> STRONG_WITHER_POTION = POTIONS.register(
            "strong_wither", () -> new Potion("wither", new MobEffectInstance(MobEffects.WITHER, 200, 1)));

    /**
     * Scent of eternal peace runs 300 ticks (15 seconds); the long form triples it to 900 ticks
     * (45 seconds).
     */
    public static final DeferredHolder<Potion, Potion> SCENT_OF_ETERNAL_PEACE = POTIONS.register(
            "scent_of_eternal_peace", () -> new Potion("scent_of_eternal_peace", new MobEffectInstance(ModEffects.SCENT_OF_ETERNAL_PEACE, 300, 0)));
    public static final DeferredHolder<Potion, Potion> SCENT_OF_ETERNAL_PEACE_LONG = POTIONS.register(
            "long_scent_of_eternal_peace", () -> new Potion("scent_of_eternal_peace", new MobEffectInstance(ModEffects.SCENT_OF_ETERNAL_PEACE, 900, 0)));
}
