/*
 * Registers two biome modifiers that attach the silver ore placed features to world generation,
 * both at the UNDERGROUND_ORES step. bootstrap looks up the placed-feature and biome registries
 * from the context and resolves the placed-feature keys defined in ModPlacedFeatures. Those placed
 * features must be registered in the same bootstrap run, or getOrThrow fails.
 */
package com.example.newwind.worldgen;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public class ModBiomeModifiers {

    /**
     * Base layer modifier, identified as newwind:add_silver_ore in the biome modifier registry.
     */
    public static final ResourceKey<BiomeModifier> ADD_SILVER_ORE_KEY =
            ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
                    Identifier.fromNamespaceAndPath("newwind", "add_silver_ore"));

    /**
     * Extra mountain layer modifier, separate from the base one, so a biome in both tags gets both
     * layers.
     */
    public static final ResourceKey<BiomeModifier> ADD_SILVER_ORE_MOUNTAIN_KEY =
            ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
                    Identifier.fromNamespaceAndPath("newwind", "add_silver_ore_mountain"));

    public static void bootstrap(BootstrapContext<BiomeModifier> context) {
        HolderGetter<PlacedFeature> placedFeatures = context.lookup(Registries.PLACED_FEATURE);
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);

        // Every biome tagged IS_OVERWORLD receives the deep silver ore layer.
        context.register(ADD_SILVER_ORE_KEY, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_OVERWORLD),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SILVER_ORE_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES
        ));

        // Biomes tagged IS_MOUNTAIN receive the higher layer; where they are also overworld
        // biomes, this is added on top of the base layer, not in place of it.
        context.register(ADD_SILVER_ORE_MOUNTAIN_KEY, new BiomeModifiers.AddFeaturesBiomeModifier(
                biomes.getOrThrow(BiomeTags.IS_MOUNTAIN),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SILVER_ORE_MOUNTAIN_PLACED_KEY)),
                GenerationStep.Decoration.UNDERGROUND_ORES
        ));
    }
}
