// Stand-in for the game's FluidState: a fluid with an amount, source or flowing.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

public class FluidState {
    private final Fluid type;
    private final int amount;
    private final boolean source;
    public FluidState(Fluid type, int amount, boolean source) { this.type = type; this.amount = amount; this.source = source; }
    public Fluid getType() { return type; }
    public int getAmount() { return amount; }
    public boolean isSourceFlag() { return source; }
    public boolean isSource() { return type.isSource(this); }
    public boolean isEmpty() { return type == Fluids.EMPTY; }
    public boolean is(TagKey<Fluid> tag) { return BuiltInRegistries.FLUID.wrapAsHolder(type).is(tag); }
    public BlockState createLegacyBlock() { return type.createLegacyBlock(this); }
    public boolean isSourceOfType(Fluid f) { return type == f && isSource(); }
    public net.neoforged.neoforge.fluids.FluidType getFluidType() { return type.getFluidType(); }
    public void tick(net.minecraft.server.level.ServerLevel level, net.minecraft.core.BlockPos pos, BlockState blockState) { type.tick(level, pos, blockState, this); }
    /**
     * Compares fields, since states here are built freely; the game interns each state and
     * compares them by identity.
     */
    @Override public boolean equals(Object o) { return o instanceof FluidState f && f.type == type && f.amount == amount && f.source == source; }
    @Override public int hashCode() { return type.hashCode() * 31 + amount * 2 + (source ? 1 : 0); }
}
