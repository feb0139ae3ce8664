package com.example.newwind.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** Red salt; broken with a shovel it yields salt powder (loot table). */
public class RedSaltBlock extends Block {
    public RedSaltBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
