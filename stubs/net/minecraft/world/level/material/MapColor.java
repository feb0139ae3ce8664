// Stand-in for the game's MapColor: an id and an RGB colour.
package net.minecraft.world.level.material;

public record MapColor(int id, int col) {
    public static final MapColor NONE = new MapColor(0, 0), STONE = new MapColor(11, 0x707070), DEEPSLATE = new MapColor(59, 0x646464),
            METAL = new MapColor(6, 0xA7A7A7), PLANT = new MapColor(7, 0x007C00), WATER = new MapColor(12, 0x4040FF), SAND = new MapColor(2, 0xF7E9A3),
            SNOW = new MapColor(8, 0xFFFFFF), RAW_IRON = new MapColor(60, 0xD8AF93), COLOR_GRAY = new MapColor(21, 0x4C4C4C), COLOR_GREEN = new MapColor(27, 0x667F33),
            COLOR_ORANGE = new MapColor(15, 0xD87F33), COLOR_PURPLE = new MapColor(24, 0x7F3FB2), COLOR_RED = new MapColor(28, 0x993333),
            DIRT = new MapColor(10, 0x976D4D), GRASS = new MapColor(1, 0x7FB238), WOOD = new MapColor(13, 0x8F7748), FIRE = new MapColor(4, 0xFF0000);
}
