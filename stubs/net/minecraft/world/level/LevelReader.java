// Stand-in for the game's LevelReader.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public interface LevelReader extends BlockGetter {
    /**
     * Gives plains for every position, unlike the game.
     */
    default Holder<Biome> getBiome(BlockPos pos) { return Biomes.REGISTRY_STAND_IN.getOrThrow(Biomes.PLAINS); }
}
