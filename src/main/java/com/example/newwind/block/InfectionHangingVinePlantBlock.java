/*
 * Body segment of an infection vine that hangs and grows downward: the parent class handles the
 * plant logic, the head segment is looked up from ModBlocks, and on each random tick the segment
 * only hands its position to InfectionSupport.removeIfUnsupported.
 */
package com.example.newwind.block;

import com.example.newwind.registry.ModBlocks;
import com.example.newwind.util.InfectionSupport;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.GrowingPlantBodyBlock;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The part of a hanging infection vine above its tip. It vanishes once no incubator supports it.
 */
public class InfectionHangingVinePlantBlock extends GrowingPlantBodyBlock {
    public static final MapCodec<InfectionHangingVinePlantBlock> CODEC = simpleCodec(InfectionHangingVinePlantBlock::new);
    /**
     * Pixels 1 to 15 on x and z over the full height: a 14 by 14 column centred in the block.
     */
    private static final VoxelShape SHAPE = Block.box(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);

    public InfectionHangingVinePlantBlock(BlockBehaviour.Properties properties) {
        // DOWN is the growth direction, so the tip sits below the body; false turns off the fluid
        // ticks the parent can schedule.
        super(properties, Direction.DOWN, SHAPE, false);
    }

    @Override
    protected MapCodec<InfectionHangingVinePlantBlock> codec() {
        return CODEC;
    }

    @Override
    protected GrowingPlantHeadBlock getHeadBlock() {
        return ModBlocks.INFECTION_HANGING_VINE.get();
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        InfectionSupport.removeIfUnsupported(level, pos);
    }
}
