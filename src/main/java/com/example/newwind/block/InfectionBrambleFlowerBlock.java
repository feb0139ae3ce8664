package com.example.newwind.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * The flower of the infection bramble, a small flower (see the block tags). Only a player places
 * it, so it never decays.
 */
public class InfectionBrambleFlowerBlock extends Block {
    public static final MapCodec<InfectionBrambleFlowerBlock> CODEC = simpleCodec(InfectionBrambleFlowerBlock::new);

    public InfectionBrambleFlowerBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<InfectionBrambleFlowerBlock> codec() {
        return CODEC;
    }
}
