// Stand-in for the game's BlockEntityType: a factory and the blocks that may carry it.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) { this.factory = factory; this.validBlocks = validBlocks; }
    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Block... blocks) { this(factory, Set.of(blocks)); }
    public T create(BlockPos pos, BlockState state) { return factory.create(pos, state); }
    @SuppressWarnings("unchecked") public T getBlockEntity(net.minecraft.world.level.BlockGetter level, BlockPos pos) { BlockEntity be = level.getBlockEntity(pos); return be != null && be.getType() == this ? (T) be : null; }
    @FunctionalInterface public interface BlockEntitySupplier<T extends BlockEntity> { T create(BlockPos pos, BlockState state); }
}
