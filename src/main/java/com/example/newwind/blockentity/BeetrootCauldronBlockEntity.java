package com.example.newwind.blockentity;

import com.example.newwind.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds nothing: the beetroot cauldron's state lives in its block state. The entity exists so
 * BeetrootCauldronRenderer can attach to the cauldron.
 */
public class BeetrootCauldronBlockEntity extends BlockEntity {
    public BeetrootCauldronBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.BEETROOT_CAULDRON.get(), pos, state);
    }
}
