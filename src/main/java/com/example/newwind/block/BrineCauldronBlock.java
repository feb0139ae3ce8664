/*
 * Brine-filled layered cauldron that turns into a salt cauldron after being heated, puts out
 * burning entities, and weathers copper block items dropped into it. onPlace and updateShape
 * schedule a 600-tick block tick whenever the block below is hot. tick checks the heat again
 * before swapping to SALT_CAULDRON at the same level. entityInside extinguishes fire at the cost
 * of one level, pushes slowly moving entities upward, and sends item entities to oxidizeCopper,
 * which may also spend levels. Both the fire path and the copper path turn the block back into an
 * empty vanilla cauldron when the level reaches zero.
 */
package com.example.newwind.block;

import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModCauldronInteractions;
import com.example.newwind.util.CauldronUtil;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class BrineCauldronBlock extends LayeredCauldronBlock {
    public BrineCauldronBlock(BlockBehaviour.Properties properties) {
        // NONE precipitation keeps rain and snow from changing it, and bucket and bottle behaviour
        // comes from the BRINE interaction map.
        super(Biome.Precipitation.NONE, ModCauldronInteractions.BRINE, properties);
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        // Pick-block gives a plain cauldron, the same as the other custom cauldrons.
        return new ItemStack(Items.CAULDRON);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Surface height per LEVEL, the same table BoilingWaterCauldronBlock uses: 1 gives 0.4375,
        // 2 gives 0.625, and anything else gives 0.9375.
        double h = switch (state.getValue(LEVEL)) {
            case 1 -> 0.4375D;
            case 2 -> 0.625D;
            default -> 0.9375D;
        };
        CauldronUtil.animateBoilingIfHeated(level, pos, random, h);
    }

    @Override
    public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity,
                                InsideBlockEffectApplier effectApplier, boolean intersects) {
        int currentLevel = state.getValue(LEVEL);
        if (currentLevel > 0) {
            // Putting out a fire costs one brine level, lowered through the vanilla
            // layered-cauldron helper, so a burning mob in a level 1 cauldron leaves it empty.
            if (entity.isOnFire()) {
                entity.clearFire();
                if (!level.isClientSide()) {
                    level.playSound(null, pos, SoundEvents.GENERIC_EXTINGUISH_FIRE, SoundSource.BLOCKS, 1.0f, 1.0f);
                    lowerFillLevel(state, level, pos);
                }
            }
            // Adds 0.015 upward speed whenever vertical speed is below 0.05, which slows sinking
            // and keeps entities floating in the brine.
            if (entity.getDeltaMovement().y < 0.05) {
                entity.setDeltaMovement(entity.getDeltaMovement().add(0, 0.015, 0));
            }
            // Only item entities are passed on, and only on the server, because the copper step
            // spawns and discards entities.
            if (!level.isClientSide() && entity instanceof ItemEntity itemEntity) {
                oxidizeCopper(state, level, pos, currentLevel, itemEntity);
            }
        }
        super.entityInside(state, level, pos, entity, effectApplier, intersects);
    }
    /**
     * Moves copper block items one weathering step. Items with no next stage, and items this
     * cauldron already converted, are ignored.
     */
    private void oxidizeCopper(BlockState state, Level level, BlockPos pos, int currentLevel, ItemEntity itemEntity) {
        if (itemEntity.getTags().contains("newwind_brined")) return;
        ItemStack stack = itemEntity.getItem();
        if (!(stack.getItem() instanceof BlockItem blockItem)) return;
        Block block = blockItem.getBlock();

        Optional<Block> nextBlock = WeatheringCopper.getNext(block);
        if (nextBlock.isEmpty()) return;

        // Each brine level can treat up to 32 items. A full level 3 cauldron takes a whole 64
        // stack, while level 1 converts 32 of 64 and leaves 32 in the original entity.
        int toConvert = Math.min(stack.getCount(), currentLevel * 32);
        if (toConvert <= 0) return;

        int levelsConsumed = 0;
        // Every converted item has a 1 in 32 chance of costing a level, so 64 items cost about 2
        // levels on average; the total is then capped at the current level.
        for (int i = 0; i < toConvert; i++) {
            if (level.random.nextInt(32) == 0) {
                levelsConsumed++;
            }
        }
        levelsConsumed = Math.min(levelsConsumed, currentLevel);

        // Only the stack's own changes (name, custom data) carry over, not the old item's defaults.
        ItemStack newStack = stack.transmuteCopy(nextBlock.get(), toConvert);
        // The shrink comes after transmuteCopy, which copied from the full stack. setItem then
        // writes the smaller stack back to the entity that still holds the leftovers.
        stack.shrink(toConvert);
        if (stack.isEmpty()) {
            itemEntity.discard();
        } else {
            itemEntity.setItem(stack);
        }

        // The whole converted amount is spawned as one new entity at the cauldron centre, tagged so
        // it does not weather again while it lies there.
        ItemEntity converted = new ItemEntity(level,
                pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                newStack);
        converted.addTag("newwind_brined");
        level.addFreshEntity(converted);

        level.playSound(null, pos, SoundEvents.GENERIC_EXTINGUISH_FIRE, SoundSource.BLOCKS, 0.5f, 1.0f);

        // If no levels are consumed, the same level is written back. Reaching zero swaps in an
        // empty vanilla cauldron, because LEVEL cannot hold 0.
        int newLevel = Math.max(0, currentLevel - levelsConsumed);
        level.setBlockAndUpdate(pos, newLevel > 0
                ? state.setValue(LEVEL, newLevel)
                : Blocks.CAULDRON.defaultBlockState());
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // Schedules the salt tick only when the block is newly placed here, not on a state change
        // of itself such as a level drop, and only if it already sits on heat.
        if (!oldState.is(state.getBlock())
                && state.getValue(LEVEL) > 0 && isHeated(level, pos)) {
            level.scheduleTick(pos, this, 600);
        }
        super.onPlace(state, level, pos, oldState, movedByPiston);
    }

    @Override
    public BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess,
                                  BlockPos pos, Direction directionToNeighbour, BlockPos neighbourPos,
                                  BlockState neighbourState, RandomSource random) {
        // Reacts only to changes in the block below, so lighting a fire or pouring lava under an
        // existing brine cauldron starts the 600-tick countdown.
        if (directionToNeighbour == Direction.DOWN && state.getValue(LEVEL) > 0 && isHeated(level, pos)) {
            scheduledTickAccess.scheduleTick(pos, this, 600);
        }
        return super.updateShape(state, level, scheduledTickAccess, pos, directionToNeighbour, neighbourPos, neighbourState, random);
    }

    /**
     * Heat here means fire, a lit campfire, a lava block, or any lava fluid state below. LIT is
     * read only after the campfire tag matches, so blocks without that property never reach it.
     */
    private boolean isHeated(LevelReader level, BlockPos pos) {
        BlockState below = level.getBlockState(pos.below());
        if (below.is(BlockTags.FIRE)) return true;
        if (below.is(BlockTags.CAMPFIRES) && below.getValue(BlockStateProperties.LIT)) return true;
        if (below.is(Blocks.LAVA)) return true;
        return below.getFluidState().is(FluidTags.LAVA);
    }

    @Override
    public void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Heat is re-checked when the tick fires, so taking the heat away during the 600 ticks
        // cancels the conversion until a new tick is scheduled.
        if (state.getValue(LEVEL) <= 0) return;
        if (!isHeated(level, pos)) return;

        int currentLevel = state.getValue(LEVEL);
        // The brine level carries over: a level 3 brine cauldron becomes a level 3 salt cauldron.
        level.setBlockAndUpdate(pos, ModBlocks.SALT_CAULDRON.get().defaultBlockState()
                .setValue(SaltCauldronBlock.LEVEL, currentLevel));
        level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, 1.0f, 1.0f);
    }
}
