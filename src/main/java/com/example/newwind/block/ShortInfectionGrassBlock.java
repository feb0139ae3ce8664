package com.example.newwind.block;

import com.example.newwind.util.InfectionSupport;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * A tuft of infected grass, standing on a block or HANGING under one. PERSISTENT tufts (placed by
 * a player, or put in place of vegetation) stay; the others vanish once no incubator supports them.
 */
public class ShortInfectionGrassBlock extends Block {
    public static final MapCodec<ShortInfectionGrassBlock> CODEC = simpleCodec(ShortInfectionGrassBlock::new);
    public static final BooleanProperty HANGING = BlockStateProperties.HANGING;
    public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;

    public ShortInfectionGrassBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.registerDefaultState(this.defaultBlockState().setValue(HANGING, false).setValue(PERSISTENT, false));
    }

    @Override
    protected MapCodec<ShortInfectionGrassBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HANGING, PERSISTENT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Placed against the underside of a block, the tuft hangs.
        return this.defaultBlockState().setValue(HANGING, context.getClickedFace() == Direction.DOWN).setValue(PERSISTENT, true);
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
