// Stand-in for the game's MultifaceSpreader: the spreading helper a multiface block owns.
package net.minecraft.world.level.block;

public class MultifaceSpreader {
    public MultifaceSpreader(MultifaceBlock block) {}
}
