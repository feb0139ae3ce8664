// Stand-in for the game's SoundType: a named set of block sounds (names only; nothing is played).
package net.minecraft.world.level.block;

public record SoundType(String name) {
    public static final SoundType STONE = new SoundType("stone"), CANDLE = new SoundType("candle"), CROP = new SoundType("crop"),
            DEEPSLATE = new SoundType("deepslate"), GLASS = new SoundType("glass"), GRASS = new SoundType("grass"), METAL = new SoundType("metal"),
            SAND = new SoundType("sand"), SHROOMLIGHT = new SoundType("shroomlight"), SPORE_BLOSSOM = new SoundType("spore_blossom"),
            SWEET_BERRY_BUSH = new SoundType("sweet_berry_bush"), WART_BLOCK = new SoundType("wart_block"), WEEPING_VINES = new SoundType("weeping_vines"),
            WOOD = new SoundType("wood"), GRAVEL = new SoundType("gravel");
}
