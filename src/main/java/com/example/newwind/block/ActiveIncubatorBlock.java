package com.example.newwind.block;

import com.example.newwind.blockentity.ActiveIncubatorBlockEntity;
import com.example.newwind.registry.ModBlockEntities;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * The working incubator, half a block high like its bottom-slab model. Its block entity grows the
 * infection and spawns the undead; it ticks on the server only.
 */
public class ActiveIncubatorBlock extends BaseEntityBlock {
    public static final MapCodec<ActiveIncubatorBlock> CODEC = simpleCodec(ActiveIncubatorBlock::new);
    private static final VoxelShape SHAPE = Block.box(0.0, 0.0, 0.0, 16.0, 8.0, 16.0);

    public ActiveIncubatorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<ActiveIncubatorBlock> codec() {
        return CODEC;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new ActiveIncubatorBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // The client copy only renders; all growth and spawning happen in serverTick.
        return level.isClientSide() ? null : createTickerHelper(type, ModBlockEntities.ACTIVE_INCUBATOR.get(), ActiveIncubatorBlockEntity::serverTick);
    }
}
