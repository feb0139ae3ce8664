// Stand-in for the game's Biomes: keys of a few vanilla biomes, and (stand-in) the biome registry holding them with their temperatures.
package net.minecraft.world.level.biome;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Biomes {
    public static final Registry<Biome> REGISTRY_STAND_IN = BuiltInRegistries.create(Registries.BIOME);
    public static final ResourceKey<Biome> PLAINS = register("plains", 0.8F);
    public static final ResourceKey<Biome> FOREST = register("forest", 0.7F);
    public static final ResourceKey<Biome> DESERT = register("desert", 2.0F);
    public static final ResourceKey<Biome> SNOWY_PLAINS = register("snowy_plains", 0.0F);
    public static final ResourceKey<Biome> OCEAN = register("ocean", 0.5F);
    public static final ResourceKey<Biome> NETHER_WASTES = register("nether_wastes", 2.0F);
    public static final ResourceKey<Biome> THE_END = register("the_end", 0.5F);
    private static ResourceKey<Biome> register(String name, float temperature) {
        ResourceKey<Biome> key = ResourceKey.create(Registries.BIOME, Identifier.withDefaultNamespace(name));
        // Every biome here gets empty spawn settings, whereas the game's biomes list their own
        // spawners.
        REGISTRY_STAND_IN.add(key.identifier(), new Biome(temperature, MobSpawnSettings.EMPTY));
        return key;
    }
    private Biomes() {}
}
