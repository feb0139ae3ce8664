/*
 * A sprout with a PERSISTENT flag that decides whether it may decay. Player placement marks it
 * persistent, while any state built from the default is not. Only non-persistent sprouts take
 * random ticks, and each tick hands the position to InfectionSupport.removeIfUnsupported.
 */
package com.example.newwind.block;

import com.example.newwind.util.InfectionSupport;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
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
 * A young bramble the incubator sets on its infection ground. A sprout placed by a player is
 * persistent; the others vanish once no incubator supports them.
 */
public class InfectionBrambleSproutBlock extends Block {
    public static final MapCodec<InfectionBrambleSproutBlock> CODEC = simpleCodec(InfectionBrambleSproutBlock::new);
    public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;

    public InfectionBrambleSproutBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // False by default, so sprouts not placed through getStateForPlacement are the ones that
        // can decay.
        this.registerDefaultState(this.defaultBlockState().setValue(PERSISTENT, false));
    }

    @Override
    protected MapCodec<InfectionBrambleSproutBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(PERSISTENT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return this.defaultBlockState().setValue(PERSISTENT, true);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Persistent sprouts receive no random ticks, so randomTick is not reached for them
        // through random ticking.
        return !state.getValue(PERSISTENT);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The PERSISTENT test guards the removal again in case randomTick is reached anyway.
        // Whether the sprout actually goes is left wholly to InfectionSupport.
        if (!state.getValue(PERSISTENT)) InfectionSupport.removeIfUnsupported(level, pos);
    }
}
