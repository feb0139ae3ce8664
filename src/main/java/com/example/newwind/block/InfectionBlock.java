/*
 * Infection ground that remembers what it replaced and puts it back once unsupported. The
 * constructor makes PERSISTENT false by default, player placement sets it true, and
 * isRandomlyTicking gives random ticks only to non-persistent states. On each random tick it asks
 * InfectionSupport whether an incubator still supports the position. If none does, the block
 * entity's saved state goes back in place, and the saved state above replaces the infection plant
 * standing over it.
 */
package com.example.newwind.block;

import com.example.newwind.blockentity.InfectionBlockEntity;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.util.InfectionSupport;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * The ground an incubator has eaten. Its block entity keeps what it replaced. Blocks placed by a
 * player are persistent; others turn back into what they replaced once no incubator supports them.
 */
public class InfectionBlock extends BaseEntityBlock {
    public static final MapCodec<InfectionBlock> CODEC = simpleCodec(InfectionBlock::new);
    public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;

    public InfectionBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // States built from the default rather than through player placement start non-persistent,
        // so they can revert.
        this.registerDefaultState(this.defaultBlockState().setValue(PERSISTENT, false));
    }

    @Override
    protected MapCodec<InfectionBlock> codec() {
        return CODEC;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(PERSISTENT);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new InfectionBlockEntity(pos, state);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return this.defaultBlockState().setValue(PERSISTENT, true);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        return !state.getValue(PERSISTENT);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (state.getValue(PERSISTENT) || InfectionSupport.hasIncubatorSupport(level, pos)) {
            return;
        }
        // Air is the fallback when the position holds no InfectionBlockEntity, so the block then
        // simply disappears. The cell above is then left untouched, because the air check below
        // fails.
        BlockState original = Blocks.AIR.defaultBlockState();
        BlockState originalAbove = Blocks.AIR.defaultBlockState();
        if (level.getBlockEntity(pos) instanceof InfectionBlockEntity ibe) {
            original = ibe.getOriginalState();
            originalAbove = ibe.getOriginalAboveState();
        }
        // The ground is restored first with Block.UPDATE_ALL. Replacing the block also removes its
        // block entity, which is why both saved states are read beforehand.
        level.setBlock(pos, original, Block.UPDATE_ALL);
        // The plant the incubator put over replaced vegetation is persistent, so it is swapped
        // back here; a two-block plant gets its upper half again.
        BlockPos above = pos.above();
        BlockState aboveNow = level.getBlockState(above);
        // Only an infection grass or vine above is replaced, so anything else standing there is
        // kept. Example: a saved tall grass under a short infection grass becomes tall grass
        // again. If the cell two up is air, the upper half is placed there too.
        if (!originalAbove.isAir() && (aboveNow.is(ModBlocks.SHORT_INFECTION_GRASS.get()) || aboveNow.is(ModBlocks.INFECTION_VINE.get()))) {
            level.setBlock(above, originalAbove, Block.UPDATE_ALL);
            if (originalAbove.hasProperty(BlockStateProperties.DOUBLE_BLOCK_HALF) && level.getBlockState(above.above()).isAir()) {
                level.setBlock(above.above(), originalAbove.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER), Block.UPDATE_ALL);
            }
        }
    }
}
