// Stand-in for the game's MultifaceBlock: a thin growth on any of the six faces of its space, each face a property, waterloggable.
package net.minecraft.world.level.block;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

public abstract class MultifaceBlock extends Block {
    private static final Map<Direction, BooleanProperty> FACES = Map.of(Direction.UP, BlockStateProperties.UP, Direction.DOWN, BlockStateProperties.DOWN, Direction.NORTH, BlockStateProperties.NORTH, Direction.EAST, BlockStateProperties.EAST, Direction.SOUTH, BlockStateProperties.SOUTH, Direction.WEST, BlockStateProperties.WEST);

    public MultifaceBlock(Properties properties) {
        super(properties);
        BlockState s = defaultBlockState().setValue(BlockStateProperties.WATERLOGGED, false);
        for (BooleanProperty p : FACES.values()) s = s.setValue(p, false);
        registerDefaultState(s);
    }
    public static BooleanProperty getFaceProperty(Direction d) { return FACES.get(d); }
    @Override protected abstract com.mojang.serialization.MapCodec<? extends MultifaceBlock> codec();
    @Override protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        for (Direction d : Direction.values()) builder.add(FACES.get(d));
        builder.add(BlockStateProperties.WATERLOGGED);
    }
    /**
     * The game attaches where the neighbour's support or collision face is full; this stub asks
     * isSolidRender, so any block not flagged noOcclusion counts.
     */
    private static boolean canAttach(LevelReader level, BlockPos pos, Direction d) { return level.getBlockState(pos.relative(d)).isSolidRender(); }
    /**
     * The game tries each direction the player is looking toward, nearest first; here only the
     * face opposite the clicked one is tried, and null means no placement.
     */
    @Override public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockPos pos = context.getClickedPos();
        Direction d = context.getClickedFace().getOpposite();
        BlockState here = context.getLevel().getBlockState(pos);
        BlockState base = here.is(this) ? here : defaultBlockState();
        return canAttach(context.getLevel(), pos, d) && !base.getValue(FACES.get(d)) ? base.setValue(FACES.get(d), true) : null;
    }
    @Override protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) { return !context.getItemInHand().is(asItem()) || FACES.values().stream().anyMatch(p -> !state.getValue(p)); }
    @Override protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess ticks, BlockPos pos, Direction dir, BlockPos neighborPos, BlockState neighborState, RandomSource random) {
        if (!state.getValue(FACES.get(dir)) || canAttach(level, pos, dir)) return state;
        BlockState s = state.setValue(FACES.get(dir), false);
        for (BooleanProperty p : FACES.values()) if (s.getValue(p)) return s;
        return s.getFluidState().createLegacyBlock();
    }
    @Override protected FluidState getFluidState(BlockState state) { return state.getValue(BlockStateProperties.WATERLOGGED) ? Fluids.WATER.getSource(false) : super.getFluidState(state); }
}
