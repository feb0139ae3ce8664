/*
 * Data generation hook for the client gather event: it first registers a datapack registry set
 * from four bootstraps, then adds the loot table, tag, model and recipe providers that write the
 * mod's generated files.
 */
package com.example.newwind.datagen;

import com.example.newwind.registry.ModTrimMaterials;
import com.example.newwind.worldgen.ModBiomeModifiers;
import com.example.newwind.worldgen.ModConfiguredFeatures;
import com.example.newwind.worldgen.ModPlacedFeatures;

import java.util.List;
import java.util.Set;

import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Adds the mod's data providers. The bootstraps come first, so the providers after them see the
 * new worldgen and trim entries in their lookup.
 */
@EventBusSubscriber(modid = "newwind")
public final class ModDataGenerators {
    @SubscribeEvent
    public static void gatherData(GatherDataEvent.Client event) {
        // Each bootstrap fills its registry key through the builder's context; the event also
        // writes these entries out as datapack JSON and hands the extended lookup to the providers
        // added later.
        event.createDatapackRegistryObjects(new RegistrySetBuilder()
                .add(Registries.CONFIGURED_FEATURE, ModConfiguredFeatures::bootstrap)
                .add(Registries.PLACED_FEATURE, ModPlacedFeatures::bootstrap)
                .add(NeoForgeRegistries.Keys.BIOME_MODIFIERS, ModBiomeModifiers::bootstrap)
                .add(Registries.TRIM_MATERIAL, ModTrimMaterials::bootstrap));
        // An empty set of required tables means no loot table is checked as missing; the single
        // sub-provider makes block loot with the BLOCK context parameters.
        event.createProvider((output, lookup) -> new LootTableProvider(output, Set.of(),
                List.of(new LootTableProvider.SubProviderEntry(ModBlockLootTableProvider::new, LootContextParamSets.BLOCK)), lookup));
        event.createProvider(ModBlockTagsProvider::new);
        event.createProvider(ModItemTagsProvider::new);
        event.createProvider(ModFluidTagsProvider::new);
        event.createProvider(ModModelProvider::new);
        // Recipes are registered through the provider's nested Runner rather than the provider
        // itself.
        event.createProvider(ModRecipeProvider.Runner::new);
    }
}
