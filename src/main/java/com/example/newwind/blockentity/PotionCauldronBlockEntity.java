/*
 * Holds the potion contents and a splash flag for a potion cauldron and keeps clients in step.
 * Both setters go through sync(), which marks the entity dirty and, on the server, sends a block
 * update. The update tag carries the same data as saveAdditional, and when loadAdditional runs on
 * the client it asks for a re-render so the new contents appear.
 */
package com.example.newwind.blockentity;

import com.example.newwind.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/**
 * 药水锅方块实体：持久化保存当前内部药水 {@link PotionContents} 与喷溅药水标记。
 *
 * <p>{@link PotionContents#EMPTY} 表示没有药水。这里只保存药水参数，
 * 层数由方块的 LEVEL 状态承载，不重复保存。
 */
public class PotionCauldronBlockEntity extends BlockEntity {
    private static final String TAG_POTION_CONTENTS = "PotionContents";
    private static final String TAG_SPLASH = "Splash";

    /**
     * The EMPTY instance means no potion; callers test for it by reference.
     */
    private PotionContents contents = PotionContents.EMPTY;
    private boolean splash = false;

    public PotionCauldronBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.POTION_CAULDRON.get(), pos, state);
    }

    public PotionContents getContents() {
        return this.contents;
    }

    public void setContents(PotionContents contents) {
        // Null is normalised to EMPTY so readers never see null and the reference check still
        // works.
        this.contents = contents == null ? PotionContents.EMPTY : contents;
        this.sync();
    }

    public boolean isSplash() {
        return this.splash;
    }

    public void setSplash(boolean splash) {
        this.splash = splash;
        this.sync();
    }

    private void sync() {
        this.setChanged();
        if (this.level != null && !this.level.isClientSide()) {
            this.level.sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // EMPTY is not written, and loading a missing key restores the EMPTY constant, so a save
        // and load keep the reference.
        if (this.contents != PotionContents.EMPTY) {
            output.store(TAG_POTION_CONTENTS, PotionContents.CODEC, this.contents);
        }
        // A false flag is omitted and reads back as false.
        if (this.splash) {
            output.putBoolean(TAG_SPLASH, true);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.contents = input.read(TAG_POTION_CONTENTS, PotionContents.CODEC).orElse(PotionContents.EMPTY);
        this.splash = input.getBooleanOr(TAG_SPLASH, false);
        // 客户端收到同步数据后触发重渲染
        if (this.level != null && this.level.isClientSide()) {
            this.level.sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public net.minecraft.nbt.CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // saveCustomOnly goes through saveAdditional, so the client gets the contents and the
        // splash flag.
        return this.saveCustomOnly(registries);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
