// Stand-in for the game's BiomeColors: the water colour averaged over the biomes of the 3x3 columns around a position.
package net.minecraft.client.renderer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;

public class BiomeColors {
    public static int getAverageWaterColor(LevelReader level, BlockPos pos) {
        int r = 0, g = 0, b = 0;
        for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
            int c = level.getBiome(pos.offset(dx, 0, dz)).value().getWaterColor();
            r += c >> 16 & 0xFF; g += c >> 8 & 0xFF; b += c & 0xFF;
        }
        return (r / 9) << 16 | (g / 9) << 8 | b / 9;
    }
}
