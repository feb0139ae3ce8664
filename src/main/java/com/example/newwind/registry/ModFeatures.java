package com.example.newwind.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * World generation features under the "newwind" namespace. The register is attached in NewWind; no
 * entry is declared yet (the silver ore uses a vanilla feature, see ModConfiguredFeatures).
 */
public class ModFeatures {
    public static final DeferredRegister<Feature<?>> FEATURES =
            DeferredRegister.create(Registries.FEATURE, "newwind");
}
