package com.example.newwind.registry;

import com.example.newwind.worldgen.GatedAddSpawnsBiomeModifier;
import com.mojang.serialization.MapCodec;

import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Biome modifier types under the "newwind" namespace. A biome modifier file picks its codec by the
 * "type" field, so a file of type "newwind:gated_add_spawns" decodes to a GatedAddSpawnsBiomeModifier.
 */
public class ModBiomeModifierTypes {
    public static final DeferredRegister<MapCodec<? extends BiomeModifier>> BIOME_MODIFIER_SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.BIOME_MODIFIER_SERIALIZERS, "newwind");

    public static final DeferredHolder<MapCodec<? extends BiomeModifier>, MapCodec<GatedAddSpawnsBiomeModifier>> GATED_ADD_SPAWNS =
            BIOME_MODIFIER_SERIALIZERS.register("gated_add_spawns", () -> GatedAddSpawnsBiomeModifier.CODEC);
}
