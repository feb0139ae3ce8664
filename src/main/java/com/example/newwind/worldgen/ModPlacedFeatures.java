/*
 * Places the one silver ore configured feature twice: once as a deep layer and once as a higher
 * mountain layer. Each modifier list runs in order for every chunk: repeat the attempt, scatter it
 * inside the chunk, pick a height, then drop positions whose biome does not carry the feature.
 * ModBiomeModifiers refers to both keys and decides which biomes get each layer.
 */
package com.example.newwind.worldgen;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class ModPlacedFeatures {

    public static final ResourceKey<PlacedFeature> SILVER_ORE_PLACED_KEY =
            ResourceKey.create(Registries.PLACED_FEATURE,
                    Identifier.fromNamespaceAndPath("newwind", "silver_ore"));

    public static final ResourceKey<PlacedFeature> SILVER_ORE_MOUNTAIN_PLACED_KEY =
            ResourceKey.create(Registries.PLACED_FEATURE,
                    Identifier.fromNamespaceAndPath("newwind", "silver_ore_mountain"));

    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        // Uses the lookup so the configured feature from the same bootstrap run can be referenced
        // as a holder.
        HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures = context.lookup(Registries.CONFIGURED_FEATURE);

        // getOrThrow fails here if ModConfiguredFeatures has not registered SILVER_ORE_KEY.
        Holder<ConfiguredFeature<?, ?>> silverOre = configuredFeatures.getOrThrow(ModConfiguredFeatures.SILVER_ORE_KEY);

        // There are 9 attempts per chunk, each at a random x/z in the chunk. The triangle height
        // makes y near the midpoint (-64+32)/2 = -16 the most likely. BiomeFilter keeps a position
        // only if the biome there lists this feature.
        List<PlacementModifier> placementInFloor = List.of(
                CountPlacement.of(9),
                InSquarePlacement.spread(),
                HeightRangePlacement.triangle(
                        VerticalAnchor.absolute(-64),
                        VerticalAnchor.absolute(32)),
                BiomeFilter.biome()
        );
        // Base layer, used by ModBiomeModifiers for all overworld biomes.
        context.register(SILVER_ORE_PLACED_KEY, new PlacedFeature(silverOre, placementInFloor));

        // 山地额外层：y 32-192
        List<PlacementModifier> placementMountain = List.of(
                CountPlacement.of(4),
                InSquarePlacement.spread(),
                HeightRangePlacement.triangle(
                        VerticalAnchor.absolute(32),
                        VerticalAnchor.absolute(192)),
                BiomeFilter.biome()
        );
        // There are 4 attempts per chunk, with a triangle from 32 to 192 that peaks at 112. Its
        // lower bound meets the base layer's upper bound, so mountain biomes have silver ore from
        // -64 up to 192.
        context.register(SILVER_ORE_MOUNTAIN_PLACED_KEY, new PlacedFeature(silverOre, placementMountain));
    }
}
