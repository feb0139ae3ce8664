/*
 * A cauldron block that collects alchemy ingredients in its block entity and, once activated,
 * brews them after a fixed delay. Players add registered ingredients one at a time, take them back
 * by hand, or start brewing by using any other item; tryStartActivation records the start on the
 * block entity and schedules a block tick ACTIVATION_TICKS later. That tick calls resolveBrew,
 * which drains the ingredients, asks AlchemyRecipeManager for a match and either turns the block
 * into a filled potion cauldron or evaporates it into an empty vanilla cauldron. The activating
 * player, if present, then gets an advancement on success and a notebook update either way.
 */
package com.example.newwind.block;

import com.example.newwind.alchemy.AlchemyRecipe;
import com.example.newwind.alchemy.AlchemyRecipeManager;
import com.example.newwind.alchemy.BrewingState;
import com.example.newwind.alchemy.NotebookLogic;
import com.example.newwind.blockentity.AlchemyCauldronBlockEntity;
import com.example.newwind.blockentity.PotionCauldronBlockEntity;
import com.example.newwind.event.AdvancementEventHandler;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModItems;
import com.example.newwind.util.CauldronUtil;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.AbstractCauldronBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class AlchemyCauldronBlock extends AbstractCauldronBlock implements EntityBlock {

    public static final MapCodec<AlchemyCauldronBlock> CODEC = simpleCodec(AlchemyCauldronBlock::new);

    /**
     * A separately named interaction map; this class registers nothing into it and handles item
     * use itself in useItemOn.
     */
    private static final CauldronInteraction.InteractionMap EMPTY_INTERACTIONS =
            CauldronInteraction.newInteractionMap("newwind_alchemy_cauldron");

    /**
     * Brewing delay in game ticks; at 20 ticks per second this is 4 seconds.
     */
    public static final int ACTIVATION_TICKS = 80;

    public AlchemyCauldronBlock(BlockBehaviour.Properties properties) {
        super(properties, EMPTY_INTERACTIONS);
    }

    @Override
    protected MapCodec<? extends AbstractCauldronBlock> codec() {
        return CODEC;
    }

    @Override
    public boolean isFull(BlockState state) {
        return false;
    }

    @Override
    protected double getContentHeight(BlockState state) {
        return 0.9D;
    }

    @Override
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return new ItemStack(Items.CAULDRON);
    }

    @Override
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        List<ItemStack> drops = new ArrayList<>();
        drops.add(new ItemStack(Items.CAULDRON));
        BlockEntity be = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (be instanceof AlchemyCauldronBlockEntity alchemy) {
            for (ItemStack ing : alchemy.getIngredients()) {
                if (!ing.isEmpty()) drops.add(ing.copy());
            }
        }
        return drops;
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new AlchemyCauldronBlockEntity(pos, state);
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        CauldronUtil.animateBoilingIfHeated(level, pos, random, 0.94);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                          Player player, InteractionHand hand, BlockHitResult hit) {
        if (!(level.getBlockEntity(pos) instanceof AlchemyCauldronBlockEntity be)) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        if (be.isActivating()) {
            return InteractionResult.CONSUME;
        }

        boolean throwable = isCauldronThrowable(stack);
        if (!stack.isEmpty() && !throwable) {
            // With nothing to brew, the empty-hand path runs instead of activation.
            if (be.ingredientCount() == 0) {
                return InteractionResult.TRY_WITH_EMPTY_HAND;
            }
            tryStartActivation(level, pos, player.getUUID());
            return InteractionResult.SUCCESS;
        }
        // Beetroot counts as throwable so it skips the activation branch, yet it is never inserted
        // here even if it is a registered ingredient.
        if (stack.is(Items.BEETROOT)) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }

        if (AlchemyRecipeManager.INSTANCE.ingredients().containsKey(stack.getItem())) {
            if (be.isFull()) {
                return InteractionResult.CONSUME;
            }
            // Insertion, item consumption and sound happen only on the server; creative players
            // keep the item.
            if (!level.isClientSide()) {
                be.addIngredient(stack);
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }
                level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 0.6f, 1.2f);
            }
            return InteractionResult.SUCCESS;
        }

        return stack.isEmpty() ? InteractionResult.TRY_WITH_EMPTY_HAND : InteractionResult.PASS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        if (!(level.getBlockEntity(pos) instanceof AlchemyCauldronBlockEntity be)) {
            return InteractionResult.PASS;
        }
        if (be.isActivating()) {
            return InteractionResult.CONSUME;
        }
        if (be.ingredientCount() == 0) {
            return InteractionResult.PASS;
        }
        if (!level.isClientSide()) {
            List<ItemStack> taken = player.isShiftKeyDown() ? be.drainAll() : List.of(be.popIngredient());
            for (ItemStack out : taken) {
                CauldronUtil.givePlayerOrDrop(player, level, pos, out);
            }
            level.playSound(null, pos, SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 0.7f, 1.0f);
            // Once the last ingredient is out, the block becomes whatever state CauldronUtil
            // computes for this position.
            if (be.ingredientCount() == 0) {
                level.setBlockAndUpdate(pos, CauldronUtil.waterCauldronRevertState(level, pos));
            }
        }
        return InteractionResult.SUCCESS;
    }

    private static boolean isCauldronThrowable(ItemStack stack) {
        return stack.is(Items.BEETROOT) || AlchemyRecipeManager.INSTANCE.ingredients().containsKey(stack.getItem());
    }

    /**
     * Returns true when brewing is already running or has just started, false when there is no
     * alchemy block entity or no ingredients. A repeat call during activation changes nothing.
     * Only the server records the start and schedules the tick; the client returns true with no
     * side effects.
     */
    public static boolean tryStartActivation(Level level, BlockPos pos, UUID activator) {
        if (!(level.getBlockEntity(pos) instanceof AlchemyCauldronBlockEntity be)) {
            return false;
        }
        if (be.isActivating()) {
            return true;
        }
        if (be.ingredientCount() == 0) {
            return false;
        }
        if (!level.isClientSide()) {
            be.startActivation(level.getGameTime(), ACTIVATION_TICKS, activator);
            // This scheduled block tick is what later reaches tick and resolveBrew.
            level.scheduleTick(pos, level.getBlockState(pos).getBlock(), ACTIVATION_TICKS);
            level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 0.7f, 0.9f);
        }
        return true;
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!(level.getBlockEntity(pos) instanceof AlchemyCauldronBlockEntity be)) {
            return;
        }
        // A scheduled tick arriving when no activation is recorded is ignored.
        if (!be.isActivating()) {
            return;
        }
        resolveBrew(state, level, pos, be);
    }

    private void resolveBrew(BlockState state, ServerLevel level, BlockPos pos, AlchemyCauldronBlockEntity be) {
        // Heat is sampled from the block directly below at resolution time, not at activation.
        boolean boiling = CauldronUtil.isHeatSource(level.getBlockState(pos.below()));
        // The activator is read before the block is replaced, since both outcomes swap this block
        // and its block entity out.
        UUID activatorId = be.activatorUuid();
        // The drained list is kept for the notebook update below, which on a failed brew learns
        // from these items.
        List<ItemStack> drained = be.drainAll();
        BrewingState brewingState = new BrewingState(drained, boiling);
        AlchemyRecipe matched = AlchemyRecipeManager.INSTANCE.match(brewingState, level.random).orElse(null);
        if (matched != null) {
            // Only the potion is set; custom color, extra effects and custom name stay empty.
            PotionContents contents = new PotionContents(Optional.of(matched.result()), Optional.empty(), List.of(), Optional.empty());
            // Replacing the block creates a new block entity, so the contents go to that one,
            // looked up again by position.
            level.setBlockAndUpdate(pos, ModBlocks.POTION_CAULDRON.get().defaultBlockState()
                    .setValue(LayeredCauldronBlock.LEVEL, 3));
            if (level.getBlockEntity(pos) instanceof PotionCauldronBlockEntity potionCauldron) {
                potionCauldron.setContents(contents);
                if (matched.splash()) {
                    potionCauldron.setSplash(true);
                }
            }
            level.playSound(null, pos, SoundEvents.BREWING_STAND_BREW, SoundSource.BLOCKS, 1.0f, 1.0f);
        } else {
            failEvaporate(level, pos);
        }

        // Rewards go only to an activator found in this level: the advancement on a match only,
        // the notebook update in both cases.
        if (activatorId != null) {
            Player activator = level.getPlayerByUUID(activatorId);
            if (activator != null) {
                if (matched != null && activator instanceof ServerPlayer serverPlayer) {
                    AdvancementEventHandler.grantAdvancement(serverPlayer, "story/brew_alchemy_potion");
                }
                applyNotebookUpdate(level, pos, activator, matched, drained);
            }
        }
    }

    private static void applyNotebookUpdate(ServerLevel level, BlockPos pos, Player player,
                                             @Nullable AlchemyRecipe matched, List<ItemStack> usedItems) {
        ItemStack notebook = findNotebook(player);
        if (notebook.isEmpty()) return;
        NotebookLogic.Outcome outcome = NotebookLogic.recordBrewResult(notebook, matched, usedItems, level.random);
        if (outcome == NotebookLogic.Outcome.UPDATED) {
            level.playSound(null, pos, SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 1.0f, 1.1f);
            NotebookLogic.tryAwardComplete(notebook, player);
        }
    }

    /**
     * Returns the player's own stack rather than a copy, so notebook changes land in the
     * inventory. Search order: main hand, offhand, then inventory slots from index 0.
     */
    private static ItemStack findNotebook(Player player) {
        ItemStack main = player.getMainHandItem();
        if (main.is(ModItems.ALCHEMISTS_NOTEBOOK.get())) return main;
        ItemStack off = player.getOffhandItem();
        if (off.is(ModItems.ALCHEMISTS_NOTEBOOK.get())) return off;
        for (int i = 0; i < player.getInventory().getContainerSize(); i++) {
            ItemStack stack = player.getInventory().getItem(i);
            if (stack.is(ModItems.ALCHEMISTS_NOTEBOOK.get())) return stack;
        }
        return ItemStack.EMPTY;
    }

    private static void failEvaporate(ServerLevel level, BlockPos pos) {
        // The block becomes an empty vanilla cauldron before the effects play, discarding the
        // brew.
        level.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState());
        RandomSource rnd = level.random;
        for (int i = 0; i < 24; i++) {
            // Alpha is forced opaque; nextInt(0xFFFFFF) gives an RGB value from 0 to 0xFFFFFE.
            int color = 0xFF000000 | rnd.nextInt(0xFFFFFF);
            // Each particle spawns over the middle 0.4 of the block at height 0.95 with a small
            // sideways drift and an upward push.
            level.sendParticles(
                    ColorParticleOption.create(ParticleTypes.ENTITY_EFFECT, color),
                    pos.getX() + 0.3 + rnd.nextDouble() * 0.4,
                    pos.getY() + 0.95,
                    pos.getZ() + 0.3 + rnd.nextDouble() * 0.4,
                    1,
                    (rnd.nextDouble() - 0.5) * 0.2, 0.05 + rnd.nextDouble() * 0.1, (rnd.nextDouble() - 0.5) * 0.2,
                    0.0);
        }
        level.sendParticles(ParticleTypes.BUBBLE_POP,
                pos.getX() + 0.5, pos.getY() + 0.95, pos.getZ() + 0.5,
                12, 0.2, 0.05, 0.2, 0.05);
        level.playSound(null, pos, SoundEvents.LAVA_EXTINGUISH, SoundSource.BLOCKS, 0.9f, 1.2f);
    }

}
