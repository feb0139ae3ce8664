package com.example.newwind.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * A grown infection bramble. Only a player places it, so it never decays.
 */
public class InfectionBrambleBlock extends Block {
    public static final MapCodec<InfectionBrambleBlock> CODEC = simpleCodec(InfectionBrambleBlock::new);

    public InfectionBrambleBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<InfectionBrambleBlock> codec() {
        return CODEC;
    }
}
