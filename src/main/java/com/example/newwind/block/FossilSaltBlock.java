package com.example.newwind.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Fossil salt; broken with a shovel it yields salt powder (loot table). */
public class FossilSaltBlock extends Block {
    public FossilSaltBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
