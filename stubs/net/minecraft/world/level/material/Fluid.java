// Stand-in for the game's Fluid: a fluid kind with its states.
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    private final FluidState defaultState = new FluidState(this, 0, false);
    public FluidState defaultFluidState() { return defaultState; }
    /**
     * Gives air for every state in this stub; the game's Fluid leaves this method abstract for
     * each fluid to define.
     */
    protected BlockState createLegacyBlock(FluidState state) { return Blocks.AIR.defaultBlockState(); }
    public boolean isSource(FluidState state) { return state.isSourceFlag(); }
    public boolean isSame(Fluid other) { return other == this; }
    protected void tick(net.minecraft.server.level.ServerLevel level, net.minecraft.core.BlockPos pos, BlockState blockState, FluidState state) {}
    public net.neoforged.neoforge.fluids.FluidType getFluidType() { return net.neoforged.neoforge.common.NeoForgeMod.EMPTY_TYPE.value(); }
}
