/*
 * Adds extra mob spawn entries to a chosen set of biomes during biome loading, but only while a
 * config switch is on. The record is built from datapack JSON through CODEC: a biome list plus a
 * list of Entry rows. NeoForge calls modify once per biome per phase, and codec() hands back the
 * same codec so the modifier can be written out again. Because the switch is read inside modify,
 * it takes effect at biome-modification time, not at JSON load time.
 */
package com.example.newwind.worldgen;

import com.example.newwind.config.NewWindConfig;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.MobSpawnSettingsBuilder;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

/**
 * 一条「添加生物生成条目」BiomeModifier，spawner 列表统一受
 * {@link NewWindConfig#FRIENDLY_SPAWN_MODIFIED_ENABLED} 开关控制。
 */
public record GatedAddSpawnsBiomeModifier(
        HolderSet<Biome> biomes,
        List<Entry> spawners
) implements BiomeModifier {

    /**
     * One spawner row whose weight and counts are passed on unchanged; the spawn category is not
     * stored but taken from the entity type.
     */
    public record Entry(EntityType<?> type, int weight, int minCount, int maxCount) {
        static final Codec<Entry> CODEC = RecordCodecBuilder.create(i -> i.group(
                BuiltInRegistries.ENTITY_TYPE.byNameCodec().fieldOf("type").forGetter(Entry::type),
                Codec.INT.fieldOf("weight").forGetter(Entry::weight),
                Codec.INT.fieldOf("minCount").forGetter(Entry::minCount),
                Codec.INT.fieldOf("maxCount").forGetter(Entry::maxCount)
        ).apply(i, Entry::new));
    }

    /**
     * Expected JSON shape is {"biomes": ..., "spawners": [{"type", "weight", "minCount",
     * "maxCount"}]}, with type resolved by registry id.
     */
    public static final MapCodec<GatedAddSpawnsBiomeModifier> CODEC = RecordCodecBuilder.mapCodec(builder -> builder.group(
            Biome.LIST_CODEC.fieldOf("biomes").forGetter(GatedAddSpawnsBiomeModifier::biomes),
            Entry.CODEC.listOf().fieldOf("spawners").forGetter(GatedAddSpawnsBiomeModifier::spawners)
    ).apply(builder, GatedAddSpawnsBiomeModifier::new));

    @Override
    public void modify(Holder<Biome> biome, Phase phase, ModifiableBiomeInfo.BiomeInfo.Builder builder) {
        // Acting only in the ADD phase keeps the entries from being added more than once per
        // biome.
        if (phase != Phase.ADD || !biomes.contains(biome)) return;
        // 在 modify 时读取 cfg。
        // 数据包 JSON 仍会读入注册表，但开关关着就不会真正进入生物生成逻辑。
        if (!NewWindConfig.FRIENDLY_SPAWN_MODIFIED_ENABLED.get()) return;
        MobSpawnSettingsBuilder spawns = builder.getMobSpawnSettings();
        for (Entry e : spawners) {
            // For example, weight 10 with counts 2 and 4 adds a group of 2 to 4 mobs under the
            // type's own category, with weight 10.
            spawns.addSpawn(e.type().getCategory(), e.weight(),
                    new MobSpawnSettings.SpawnerData(e.type(), e.minCount(), e.maxCount()));
        }
    }

    @Override
    public MapCodec<? extends BiomeModifier> codec() {
        return CODEC;
    }
}
