/*
 * The tip of an upward infected grass column that never grows and can be waterlogged. The base
 * GrowingPlantHeadBlock gets Direction.UP, and the body block is INFECTION_GRASS_PLANT, so the
 * column below the tip is made of that block. PERSISTENT is false by default and true on player
 * placement. Only non-persistent grass takes random ticks, and each one asks
 * InfectionSupport.removeIfUnsupported to decide whether it stays.
 */
package com.example.newwind.block;

import com.example.newwind.registry.ModBlocks;
import com.example.newwind.util.InfectionSupport;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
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
 * Top of a column of tall infected grass growing up from the ground; InfectionGrassPlantBlock is
 * the column below it. Grass placed by a player is persistent; the rest vanishes once no
 * incubator supports it.
 */
public class InfectionGrassBlock extends GrowingPlantHeadBlock implements SimpleWaterloggedBlock {
    public static final MapCodec<InfectionGrassBlock> CODEC = simpleCodec(InfectionGrassBlock::new);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;
    private static final VoxelShape SHAPE = Block.box(4.0, 0.0, 4.0, 12.0, 15.0, 12.0);

    public InfectionGrassBlock(BlockBehaviour.Properties properties) {
        // The last argument is the chance of growing per random tick, and at 0.0 the head never
        // lengthens on its own. The false turns off the base class's fluid ticks.
        super(properties, Direction.UP, SHAPE, false, 0.0);
        this.registerDefaultState(this.defaultBlockState().setValue(WATERLOGGED, false).setValue(PERSISTENT, false));
    }

    @Override
    protected MapCodec<InfectionGrassBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // The super call adds the head's AGE property, and WATERLOGGED and PERSISTENT join it, so
        // every state carries all three.
        builder.add(WATERLOGGED, PERSISTENT);
    }

    // Never grows, neither on its own nor by bone meal.
    @Override
    protected int getBlocksToGrowWhenBonemealed(RandomSource random) {
        return 0;
    }

    @Override
    protected boolean canGrowInto(BlockState state) {
        return false;
    }

    @Override
    protected Block getBodyBlock() {
        return ModBlocks.INFECTION_GRASS_PLANT.get();
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Only a still water source counts here. Fluids.WATER is the source fluid, so flowing
        // water at the clicked spot leaves the grass dry.
        boolean water = context.getLevel().getFluidState(context.getClickedPos()).getType() == Fluids.WATER;
        return this.defaultBlockState().setValue(WATERLOGGED, water).setValue(PERSISTENT, true);
    }

    @Override
    protected FluidState getFluidState(BlockState state) {
        // A waterlogged head reports a non-falling water source as its fluid.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return !state.getValue(PERSISTENT);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // This is reached only for non-persistent grass, and the removal itself is left wholly to
        // InfectionSupport.
        if (!state.getValue(PERSISTENT)) InfectionSupport.removeIfUnsupported(level, pos);
    }
}
