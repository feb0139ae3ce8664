// Stand-in for the game's BiomeTags: the vanilla tag keys the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public final class BiomeTags {
    public static final TagKey<net.minecraft.world.level.biome.Biome> IS_MOUNTAIN = TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("is_mountain"));
    public static final TagKey<net.minecraft.world.level.biome.Biome> IS_OVERWORLD = TagKey.create(Registries.BIOME, Identifier.withDefaultNamespace("is_overworld"));
    private BiomeTags() {}
}
