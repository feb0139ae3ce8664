package com.example.newwind.block;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;

/** The placed brine fluid (SOURCE_BRINE); flows like any liquid block. */
public class BrineLiquidBlock extends LiquidBlock {
    public BrineLiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }
}
