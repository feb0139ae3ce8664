// Stand-in for the game's SoundType: named constants only; nothing is played.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType STONE = new SoundType(), CANDLE = new SoundType(), CROP = new SoundType(), DEEPSLATE = new SoundType(), GLASS = new SoundType(),
            GRASS = new SoundType(), METAL = new SoundType(), SAND = new SoundType(), SHROOMLIGHT = new SoundType(), SPORE_BLOSSOM = new SoundType(),
            SWEET_BERRY_BUSH = new SoundType(), WART_BLOCK = new SoundType(), WEEPING_VINES = new SoundType();
}
