/*
 * The body segment of an upward infected grass column, linked to INFECTION_GRASS as its head. It
 * has WATERLOGGED but no PERSISTENT flag. Every random tick it gets passes its position to
 * InfectionSupport.removeIfUnsupported.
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
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The stem of a tall infected grass column, below its InfectionGrassBlock head. It is only ever
 * set by the incubator, so it vanishes once no incubator supports it.
 */
public class InfectionGrassPlantBlock extends GrowingPlantBodyBlock implements SimpleWaterloggedBlock {
    public static final MapCodec<InfectionGrassPlantBlock> CODEC = simpleCodec(InfectionGrassPlantBlock::new);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    /**
     * The box is 14 of 16 pixels wide and the full height, wider than the head's 8-pixel box.
     */
    private static final VoxelShape SHAPE = Block.box(1.0, 0.0, 1.0, 15.0, 16.0, 15.0);

    public InfectionGrassPlantBlock(BlockBehaviour.Properties properties) {
        // The false turns off fluid ticks in the base class. Unlike the head, the body constructor
        // takes no growth chance.
        super(properties, Direction.UP, SHAPE, false);
        this.registerDefaultState(this.defaultBlockState().setValue(WATERLOGGED, false));
    }

    @Override
    protected MapCodec<InfectionGrassPlantBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WATERLOGGED);
    }

    @Override
    protected GrowingPlantHeadBlock getHeadBlock() {
        return ModBlocks.INFECTION_GRASS.get();
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // Waterlogged segments report a non-falling water source, the same as the head, so a
        // submerged column holds water along its length.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // There is no isRandomlyTicking override, so this runs only if the block's properties
        // enable random ticks. There is no persistent case to skip, so any segment that ticks is
        // checked.
        InfectionSupport.removeIfUnsupported(level, pos);
    }
}
