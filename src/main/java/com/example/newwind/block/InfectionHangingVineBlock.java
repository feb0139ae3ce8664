/*
 * The lower tip of a downward-hanging infected vine that never grows. The base
 * GrowingPlantHeadBlock gets Direction.DOWN, so the tip hangs below its
 * INFECTION_HANGING_VINE_PLANT body. PERSISTENT is false by default and true on player placement.
 * Only non-persistent tips take random ticks, and each tick hands the position to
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
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Tip of a vine hanging down from the underside of a block; InfectionHangingVinePlantBlock is the
 * vine above it. A tip placed by a player is persistent; the others vanish once no incubator
 * supports them.
 */
public class InfectionHangingVineBlock extends GrowingPlantHeadBlock {
    public static final MapCodec<InfectionHangingVineBlock> CODEC = simpleCodec(InfectionHangingVineBlock::new);
    public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;
    /**
     * The box is 8 pixels wide and fills only the top 7 pixels of the cell (9 to 16), against the
     * block the vine hangs from.
     */
    private static final VoxelShape SHAPE = Block.box(4.0, 9.0, 4.0, 12.0, 16.0, 12.0);

    public InfectionHangingVineBlock(BlockBehaviour.Properties properties) {
        // A growth chance of 0.0 per random tick means the tip never lengthens by itself. The
        // false turns off fluid ticks, and this block has no waterlogging at all.
        super(properties, Direction.DOWN, SHAPE, false, 0.0);
        this.registerDefaultState(this.defaultBlockState().setValue(PERSISTENT, false));
    }

    @Override
    protected MapCodec<InfectionHangingVineBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // The super call supplies AGE, and PERSISTENT is added beside it.
        builder.add(PERSISTENT);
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
        return ModBlocks.INFECTION_HANGING_VINE_PLANT.get();
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Placement ignores the context entirely, so a player-placed tip is persistent wherever it
        // goes.
        return this.defaultBlockState().setValue(PERSISTENT, true);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return !state.getValue(PERSISTENT);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!state.getValue(PERSISTENT)) InfectionSupport.removeIfUnsupported(level, pos);
    }
}
