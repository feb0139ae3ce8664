package com.example.newwind.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Salt powder laid on the ground, placed from the salt powder item. */
public class SaltDustBlock extends Block {
    public SaltDustBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
