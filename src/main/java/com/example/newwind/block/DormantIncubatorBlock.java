/*
 * A flat incubator block one pixel high with a fixed shape and a codec built from its properties.
 * It extends plain Block, so it has no block entity and no ticker, and nothing in it changes its
 * own state.
 */
package com.example.newwind.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The inactive incubator: a flat, carpet-high block with no block entity, so it neither spreads
 * nor spawns.
 */
public class DormantIncubatorBlock extends Block {
    public static final MapCodec<DormantIncubatorBlock> CODEC = simpleCodec(DormantIncubatorBlock::new);
    /**
     * The box is one pixel high over the full 16 by 16 footprint. The default collision uses this
     * same shape unless the properties turn collision off.
     */
    private static final VoxelShape SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 1.0, 16.0);

    public DormantIncubatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<DormantIncubatorBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
}
