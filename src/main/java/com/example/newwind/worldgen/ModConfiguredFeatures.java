/*
 * Defines the silver ore vein as a single ORE configured feature. Stone-type blocks are replaced
 * with silver ore and deepslate-type blocks with deepslate silver ore. ModPlacedFeatures looks
 * this up by SILVER_ORE_KEY and places it under two different placement rules.
 */
package com.example.newwind.worldgen;

import com.example.newwind.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.TagMatchTest;

public class ModConfiguredFeatures {

    public static final ResourceKey<ConfiguredFeature<?, ?>> SILVER_ORE_KEY =
            ResourceKey.create(Registries.CONFIGURED_FEATURE,
                    Identifier.fromNamespaceAndPath("newwind", "silver_ore"));

    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {
        // Each block in a vein is checked against these targets: stone replaceables become
        // SILVER_ORE, deepslate replaceables become the deepslate variant, and any other block is
        // left as it is. The ModBlocks entries must already be registered when this runs.
        List<OreConfiguration.TargetBlockState> targetList = List.of(
                OreConfiguration.target(
                        new TagMatchTest(BlockTags.STONE_ORE_REPLACEABLES),
                        ModBlocks.SILVER_ORE.get().defaultBlockState()),
                OreConfiguration.target(
                        new TagMatchTest(BlockTags.DEEPSLATE_ORE_REPLACEABLES),
                        ModBlocks.DEEPSLATE_SILVER_ORE.get().defaultBlockState())
        );

        // 9 is the OreConfiguration vein size. The two-argument constructor leaves the discard
        // chance on air exposure at 0.
        context.register(SILVER_ORE_KEY, new ConfiguredFeature<>(
                Feature.ORE,
                new OreConfiguration(targetList, 9)
        ));
    }
}
