// Stand-in for the game's MapColor: named constants only; nothing draws a map.
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor STONE = new MapColor(), DEEPSLATE = new MapColor(), METAL = new MapColor(), PLANT = new MapColor(), WATER = new MapColor(), SAND = new MapColor(),
            SNOW = new MapColor(), RAW_IRON = new MapColor(), COLOR_GRAY = new MapColor(), COLOR_GREEN = new MapColor(), COLOR_ORANGE = new MapColor(), COLOR_PURPLE = new MapColor(), COLOR_RED = new MapColor();
}
