// Stand-in for the game's CauldronBlock: the empty cauldron, using the EMPTY interaction map.
package net.minecraft.world.level.block;

import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.world.level.block.state.BlockState;

public class CauldronBlock extends AbstractCauldronBlock {
    public CauldronBlock(Properties properties) { super(properties, CauldronInteraction.EMPTY); }
    @Override public boolean isFull(BlockState state) { return false; }
}
