// Stand-in for the loader's BaseFlowingFluid: a flowing fluid whose type, source, flowing form, block and bucket come from Properties.
package net.neoforged.neoforge.fluids;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

public abstract class BaseFlowingFluid extends FlowingFluid {
    private final Properties properties;
    protected BaseFlowingFluid(Properties properties) { this.properties = properties; }
    @Override public Fluid getSource() { return properties.still.get(); }
    @Override public Fluid getFlowing() { return properties.flowing.get(); }
    @Override public FluidType getFluidType() { return properties.type.get(); }
    @Override protected BlockState createLegacyBlock(FluidState state) {
        if (properties.block == null) return Blocks.AIR.defaultBlockState();
        return properties.block.get().defaultBlockState().setValue(LiquidBlock.LEVEL, state.isSource() ? 0 : state.getAmount() >= 8 ? 8 : 8 - state.getAmount());
    }

    public static class Source extends BaseFlowingFluid {
        public Source(Properties properties) { super(properties); }
        @Override public FluidState defaultFluidState() { return getSource(false); }
    }
    public static class Flowing extends BaseFlowingFluid {
        public Flowing(Properties properties) { super(properties); }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> type;
        private final Supplier<? extends Fluid> still, flowing;
        private Supplier<? extends LiquidBlock> block;
        public Properties(Supplier<? extends FluidType> type, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) { this.type = type; this.still = still; this.flowing = flowing; }
        public Properties block(Supplier<? extends LiquidBlock> b) { block = b; return this; }
        /**
         * The bucket supplier is ignored here, unlike NeoForge, whose BaseFlowingFluid keeps it
         * and returns that item from getBucket (air when none is set).
         */
        public Properties bucket(Supplier<? extends Item> b) { return this; }
    }
}
