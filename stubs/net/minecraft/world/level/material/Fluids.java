// Stand-in for the game's Fluids: the vanilla fluids, registered at class load.
package net.minecraft.world.level.material;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.fluids.BaseFlowingFluid;

public final class Fluids {
    public static final Fluid EMPTY = Registry.register(BuiltInRegistries.FLUID, "empty", new Fluid() {});
    private static final BaseFlowingFluid.Properties WATER_PROPERTIES = new BaseFlowingFluid.Properties(NeoForgeMod.WATER_TYPE::value, () -> Fluids.WATER, () -> Fluids.FLOWING_WATER).block(() -> (LiquidBlock) Blocks.WATER);
    private static final BaseFlowingFluid.Properties LAVA_PROPERTIES = new BaseFlowingFluid.Properties(NeoForgeMod.LAVA_TYPE::value, () -> Fluids.LAVA, () -> Fluids.FLOWING_LAVA).block(() -> (LiquidBlock) Blocks.LAVA);
    /**
     * Water here converts to a source under any rules, unlike the game's water, which checks the
     * water source conversion game rule.
     */
    public static final FlowingFluid WATER = Registry.register(BuiltInRegistries.FLUID, "water", new BaseFlowingFluid.Source(WATER_PROPERTIES) { @Override public boolean canConvertToSource(FluidState s, ServerLevel l, BlockPos p) { return true; } });
    public static final FlowingFluid FLOWING_WATER = Registry.register(BuiltInRegistries.FLUID, "flowing_water", new BaseFlowingFluid.Flowing(WATER_PROPERTIES) { @Override public boolean canConvertToSource(FluidState s, ServerLevel l, BlockPos p) { return true; } });
    public static final FlowingFluid LAVA = Registry.register(BuiltInRegistries.FLUID, "lava", new BaseFlowingFluid.Source(LAVA_PROPERTIES));
    public static final FlowingFluid FLOWING_LAVA = Registry.register(BuiltInRegistries.FLUID, "flowing_lava", new BaseFlowingFluid.Flowing(LAVA_PROPERTIES));
    private Fluids() {}
}
