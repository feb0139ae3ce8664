// Stand-in for the game's BlockEntity: data at a position, saved through ValueOutput and loaded through ValueInput.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected final BlockPos worldPosition;
    private BlockState blockState;
    protected Level level;
    protected boolean remove;
    /**
     * Unlike the game, there is no check here that the type accepts this block state.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { this.type = type; this.worldPosition = pos.immutable(); this.blockState = state; }
    public BlockEntityType<?> getType() { return type; }
    public BlockPos getBlockPos() { return worldPosition; }
    public BlockState getBlockState() { return blockState; }
    public void setBlockState(BlockState state) { blockState = state; }
    public Level getLevel() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public boolean isRemoved() { return remove; }
    public void setRemoved() { remove = true; }
    public void clearRemoved() { remove = false; }
    public void onLoad() {}
    protected void saveAdditional(net.minecraft.world.level.storage.ValueOutput output) {}
    protected void loadAdditional(net.minecraft.world.level.storage.ValueInput input) {}
    public net.minecraft.nbt.CompoundTag saveCustomOnly(net.minecraft.core.HolderLookup.Provider registries) { net.minecraft.world.level.storage.TagValueOutput out = new net.minecraft.world.level.storage.TagValueOutput(new net.minecraft.nbt.CompoundTag()); saveAdditional(out); return out.buildResult(); }
    public void loadCustomOnly(net.minecraft.world.level.storage.ValueInput input) { loadAdditional(input); }
    public net.minecraft.nbt.CompoundTag getUpdateTag(net.minecraft.core.HolderLookup.Provider registries) { return new net.minecraft.nbt.CompoundTag(); }
    public net.minecraft.network.protocol.Packet<net.minecraft.network.protocol.game.ClientGamePacketListener> getUpdatePacket() { return null; }
    /**
     * The game's setChanged marks the chunk for saving and updates nearby comparators; here it
     * does nothing.
     */
    public void setChanged() {}
}
