/*
 * Boiling variant of the water cauldron that keeps the vanilla layered-water behaviour and adds
 * only heat-driven effects. animateTick passes a surface height chosen by LEVEL to the shared
 * boiling animation. neighborChanged swaps the block back to a vanilla water cauldron at the same
 * level once the block below stops counting as a heat source.
 */
package com.example.newwind.block;

import com.example.newwind.util.CauldronUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.Orientation;

import org.jetbrains.annotations.Nullable;

/**
 * Кипящая вода: частицы кипения при нагреве снизу; без heat source возвращается в обычный котёл с водой.
 */
public class BoilingWaterCauldronBlock extends LayeredCauldronBlock {
    public BoilingWaterCauldronBlock(BlockBehaviour.Properties properties) {
        // Rain precipitation and the vanilla WATER interaction map make it fill from rain and
        // respond to buckets and bottles like a normal water cauldron.
        super(Biome.Precipitation.RAIN, CauldronInteraction.WATER, properties);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        CauldronUtil.animateBoilingIfHeated(
                level, pos, random, fluidHeightFor(state.getValue(LEVEL)));
    }

    @Override
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, @Nullable Orientation orientation, boolean movedByPiston) {
        super.neighborChanged(state, level, pos, neighborBlock, orientation, movedByPiston);
        // Only the server replaces the block; the new state then reaches clients through the block
        // update.
        if (level.isClientSide()) return;
        if (!CauldronUtil.isHeatSource(level.getBlockState(pos.below()))) {
            // Keeps the water amount: a level 2 boiling cauldron with its heat removed becomes a
            // level 2 water cauldron.
            level.setBlockAndUpdate(pos, Blocks.WATER_CAULDRON.defaultBlockState()
                    .setValue(LEVEL, state.getValue(LEVEL)));
        }
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return new ItemStack(Items.CAULDRON);
    }

    /**
     * Maps LEVEL to the water surface height in blocks: 1 gives 0.4375, 2 gives 0.625, and 3 or
     * any other value gives 0.9375.
     */
    private static double fluidHeightFor(int waterLevel) {
        return switch (waterLevel) {
            case 1 -> 0.4375D;
            case 2 -> 0.625D;
            default -> 0.9375D;
        };
    }
}
