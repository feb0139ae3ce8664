/*
 * Spores on block faces that carry a PERSISTENT flag next to the multiface face flags: player
 * placement sets it, and only states without it take random ticks, in which their position goes to
 * InfectionSupport.removeIfUnsupported.
 */
package com.example.newwind.block;

import com.example.newwind.util.InfectionSupport;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Glowing spores on the faces of blocks. Like the infection vine, spores placed by a player are
 * persistent and the others vanish once no incubator supports them.
 */
public class InfectionSporesBlock extends MultifaceBlock {
    public static final MapCodec<InfectionSporesBlock> CODEC = simpleCodec(InfectionSporesBlock::new);
    public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;

    public InfectionSporesBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Defaults to false, so spores set from defaultBlockState rather than placed through a
        // place context can be removed.
        this.registerDefaultState(this.defaultBlockState().setValue(PERSISTENT, false));
    }

    @Override
    protected MapCodec<InfectionSporesBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The parent adds the face properties; PERSISTENT is added after them, since setValue on a
        // property missing from the state definition throws.
        super.createBlockStateDefinition(builder);
        builder.add(PERSISTENT);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState state = super.getStateForPlacement(context);
        // The parent returns null when no face at the spot can hold spores, which cancels the
        // placement; only a real placement state gets marked persistent.
        return state != null ? state.setValue(PERSISTENT, true) : null;
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return !state.getValue(PERSISTENT);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Repeats the isRandomlyTicking test, so a persistent state passed in directly is still
        // kept.
        if (!state.getValue(PERSISTENT)) InfectionSupport.removeIfUnsupported(level, pos);
    }
}
