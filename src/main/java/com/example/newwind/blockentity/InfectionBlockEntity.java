/*
 * Stores two block states for a position: the state it had and the state that was above it, both
 * defaulting to air. Each setter marks the entity dirty so the values are saved. OriginalState is
 * always written, while the above state is written only when it is not air, and loading falls back
 * to air for either missing key.
 */
package com.example.newwind.blockentity;

import com.example.newwind.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class InfectionBlockEntity extends BlockEntity {
    /**
     * Air doubles as the value that means nothing is recorded.
     */
    private BlockState originalState;
    private BlockState originalAboveState;

    public InfectionBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.INFECTION_BLOCK_ENTITY.get(), pos, state);
        this.originalState = Blocks.AIR.defaultBlockState();
        this.originalAboveState = Blocks.AIR.defaultBlockState();
    }

    public void setOriginalState(BlockState state) {
        this.originalState = state;
        this.setChanged();
    }

    public BlockState getOriginalState() {
        return this.originalState;
    }

    public void setOriginalAboveState(BlockState state) {
        this.originalAboveState = state;
        this.setChanged();
    }

    public BlockState getOriginalAboveState() {
        return this.originalAboveState;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Written even when it is air.
        output.store("OriginalState", BlockState.CODEC, this.originalState);
        // An air value is skipped, and loading restores air for the missing key.
        if (!this.originalAboveState.isAir()) {
            output.store("OriginalAboveState", BlockState.CODEC, this.originalAboveState);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // A missing or undecodable entry falls back to air.
        this.originalState = input.read("OriginalState", BlockState.CODEC).orElse(Blocks.AIR.defaultBlockState());
        this.originalAboveState = input.read("OriginalAboveState", BlockState.CODEC).orElse(Blocks.AIR.defaultBlockState());
    }
}
