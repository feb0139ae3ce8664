/*
 * Defines a multiface vine block that can also hold water and carries a PERSISTENT flag. A state
 * built by getStateForPlacement is marked persistent, and waterlogged when placed into a water
 * source. Vines that are not persistent receive random ticks, and each tick destroys the vine
 * without drops when InfectionSupport.hasIncubatorSupport returns false for its position. While
 * waterlogged, every shape update schedules a water tick. The block is flammable and exposes its
 * MultifaceSpreader through getSpreader.
 */
package com.example.newwind.block;

import com.example.newwind.util.InfectionSupport;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.MultifaceSpreader;
import net.minecraft.world.level.block.SimpleWaterloggedBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public class InfectionVineBlock extends MultifaceBlock implements SimpleWaterloggedBlock {
    /**
     * Built by simpleCodec from the Properties constructor and returned by codec().
     */
    public static final MapCodec<InfectionVineBlock> CODEC = simpleCodec(InfectionVineBlock::new);
    public static final BooleanProperty WATERLOGGED = BlockStateProperties.WATERLOGGED;
    public static final BooleanProperty PERSISTENT = BlockStateProperties.PERSISTENT;

    /**
     * One spreader per block instance, bound to this block through the constructor argument.
     */
    private final MultifaceSpreader spreader = new MultifaceSpreader(this);

    public InfectionVineBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Both extra properties default to false, so a state that does not come from placement is
        // neither waterlogged nor persistent, and it therefore random-ticks.
        this.registerDefaultState(this.defaultBlockState()
                .setValue(WATERLOGGED, false)
                .setValue(PERSISTENT, false));
    }

    @Override
    protected MapCodec<InfectionVineBlock> codec() {
        return CODEC;
    }

    public MultifaceSpreader getSpreader() {
        return this.spreader;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // The superclass registers its own properties; PERSISTENT is added here because the
        // default state and every getValue(PERSISTENT) call depend on it.
        super.createBlockStateDefinition(builder);
        builder.add(PERSISTENT);
    }

    @Override
    public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
        return 60;
    }

    @Override
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 100;
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The superclass returns null when no face can attach at the clicked position, and that
        // null is passed through so the placement fails.
        BlockState state = super.getStateForPlacement(context);
        // Only a water source counts, because flowing water has a different fluid type; a vine
        // placed into flowing water is not waterlogged.
        boolean waterlogged = context.getLevel().getFluidState(context.getClickedPos()).getType() == Fluids.WATER;
        return state != null ? state.setValue(PERSISTENT, true).setValue(WATERLOGGED, waterlogged) : null;
    }

    @Override
    public FluidState getFluidState(BlockState state) {
        // A waterlogged vine reports a still water source; getSource(false) is the non-falling
        // form.
        return state.getValue(WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state);
    }

    @Override
    public boolean isRandomlyTicking(BlockState state) {
        // Persistent vines are left out of random ticking, so randomTick normally sees only
        // non-persistent states.
        return !state.getValue(PERSISTENT);
    }

    @Override
    public void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Repeats the isRandomlyTicking test so the method does nothing for a persistent vine,
        // whoever calls it.
        if (state.getValue(PERSISTENT)) {
            return;
        }

        if (!InfectionSupport.hasIncubatorSupport(level, pos)) {
            // The false argument means no drops: an unsupported vine disappears without items.
            level.destroyBlock(pos, false);
        }
    }

    @Override
    public BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos currentPos, Direction dir, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        if (state.getValue(WATERLOGGED)) {
            // Keeps the held water flowing after a neighbour changes, using water's normal tick
            // delay.
            scheduledTickAccess.scheduleTick(currentPos, Fluids.WATER, Fluids.WATER.getTickDelay(level));
        }

        return super.updateShape(state, level, scheduledTickAccess, currentPos, dir, neighborPos, neighborState, random);
    }

    @Override
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Any other item may replace the vine. Holding this vine's own item defers to the
        // superclass, which lets a click add a face while one is still free.
        return !context.getItemInHand().is(this.asItem()) || super.canBeReplaced(state, context);
    }
}
