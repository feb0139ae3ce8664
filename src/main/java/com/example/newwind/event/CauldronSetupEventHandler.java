package com.example.newwind.event;

import com.example.newwind.alchemy.AlchemyRecipeManager;
import com.example.newwind.blockentity.AlchemyCauldronBlockEntity;
import com.example.newwind.blockentity.PotionCauldronBlockEntity;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModCauldronInteractions;
import com.example.newwind.registry.ModItems;
import com.example.newwind.util.CauldronUtil;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Fills the cauldron interaction maps at common setup: brine and potion in and out of cauldrons,
 * and the vanilla map entries that lead into the mod's cauldrons.
 */
public final class CauldronSetupEventHandler {
    private static final int FULL = 3;

    private CauldronSetupEventHandler() {
    }

    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            Map<Item, CauldronInteraction> empty = CauldronInteraction.EMPTY.map();
            Map<Item, CauldronInteraction> water = CauldronInteraction.WATER.map();
            Map<Item, CauldronInteraction> brine = ModCauldronInteractions.BRINE.map();
            Map<Item, CauldronInteraction> potion = ModCauldronInteractions.POTION.map();

            // A brine bucket fills an empty cauldron; a brine bottle gives it one level.
            empty.put(ModItems.BRINE_BUCKET.get(), (state, level, pos, player, hand, stack) -> exchange(level, pos, player, hand,
                    stack, new ItemStack(Items.BUCKET), brine(FULL), SoundEvents.BUCKET_EMPTY));
            empty.put(ModItems.BRINE_BOTTLE.get(), (state, level, pos, player, hand, stack) -> exchange(level, pos, player, hand,
                    stack, new ItemStack(Items.GLASS_BOTTLE), brine(1), SoundEvents.BOTTLE_EMPTY));

            // More brine bottles raise the level up to full; a glass bottle takes one level back and a
            // bucket takes a full cauldron.
            brine.put(ModItems.BRINE_BOTTLE.get(), (state, level, pos, player, hand, stack) -> levelOf(state) >= FULL
                    ? InteractionResult.TRY_WITH_EMPTY_HAND
                    : exchange(level, pos, player, hand, stack, new ItemStack(Items.GLASS_BOTTLE),
                            state.setValue(LayeredCauldronBlock.LEVEL, levelOf(state) + 1), SoundEvents.BOTTLE_EMPTY));
            brine.put(Items.GLASS_BOTTLE, (state, level, pos, player, hand, stack) -> exchange(level, pos, player, hand,
                    stack, new ItemStack(ModItems.BRINE_BOTTLE.get()), lowered(state), SoundEvents.BOTTLE_FILL));
            brine.put(Items.BUCKET, (state, level, pos, player, hand, stack) -> levelOf(state) < FULL
                    ? InteractionResult.TRY_WITH_EMPTY_HAND
                    : exchange(level, pos, player, hand, stack, new ItemStack(ModItems.BRINE_BUCKET.get()),
                            Blocks.CAULDRON.defaultBlockState(), SoundEvents.BUCKET_FILL));

            // A glass bottle draws one level of the potion.
            potion.put(Items.GLASS_BOTTLE, CauldronSetupEventHandler::bottlePotion);

            // A beetroot thrown into a full water cauldron starts the beetroot cauldron (RAW, one
            // beetroot, level 3). The boiling water cauldron shares this map.
            water.put(Items.BEETROOT, (state, level, pos, player, hand, stack) -> levelOf(state) < FULL
                    ? InteractionResult.TRY_WITH_EMPTY_HAND
                    : exchange(level, pos, player, hand, stack, ItemStack.EMPTY,
                            ModBlocks.BEETROOT_CAULDRON.get().defaultBlockState(), SoundEvents.BUCKET_FILL));

            // An alchemy ingredient thrown into a full water cauldron starts the alchemy cauldron
            // holding it. Ingredients are data, so every item without an entry gets one that asks
            // the loaded table when used.
            for (Item item : BuiltInRegistries.ITEM) {
                water.putIfAbsent(item, CauldronSetupEventHandler::startAlchemy);
            }
        });
    }

    private static InteractionResult startAlchemy(BlockState state, Level level, BlockPos pos, Player player,
                                                  InteractionHand hand, ItemStack stack) {
        if (levelOf(state) < FULL || !AlchemyRecipeManager.INSTANCE.ingredients().containsKey(stack.getItem())) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        if (!level.isClientSide()) {
            level.setBlockAndUpdate(pos, ModBlocks.ALCHEMY_CAULDRON.get().defaultBlockState());
            if (level.getBlockEntity(pos) instanceof AlchemyCauldronBlockEntity be) be.addIngredient(stack);
            if (!player.getAbilities().instabuild) stack.shrink(1);
            level.playSound(null, pos, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 0.6f, 1.2f);
        }
        return InteractionResult.SUCCESS;
    }

    /** The potion in its own bottle kind: splash when the cauldron holds a splash potion. */
    private static InteractionResult bottlePotion(BlockState state, Level level, BlockPos pos, Player player,
                                                  InteractionHand hand, ItemStack stack) {
        if (!(level.getBlockEntity(pos) instanceof PotionCauldronBlockEntity be) || be.getContents() == PotionContents.EMPTY) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }
        ItemStack bottled = new ItemStack(be.isSplash() ? Items.SPLASH_POTION : Items.POTION);
        bottled.set(DataComponents.POTION_CONTENTS, be.getContents());
        return exchange(level, pos, player, hand, stack, bottled, lowered(state), SoundEvents.BOTTLE_FILL);
    }

    private static int levelOf(BlockState state) {
        return state.getValue(LayeredCauldronBlock.LEVEL);
    }

    private static BlockState brine(int fill) {
        return ModBlocks.BRINE_CAULDRON.get().defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, fill);
    }

    /** One level less; the last level leaves an empty cauldron. */
    private static BlockState lowered(BlockState state) {
        int fill = levelOf(state) - 1;
        return fill > 0 ? state.setValue(LayeredCauldronBlock.LEVEL, fill) : Blocks.CAULDRON.defaultBlockState();
    }

    /**
     * Uses up one held item (creative players keep it), hands out the result and sets the
     * cauldron's new state. Only the server changes anything; both sides report success.
     */
    private static InteractionResult exchange(Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack,
                                              ItemStack result, BlockState newState, SoundEvent sound) {
        if (!level.isClientSide()) {
            if (!player.getAbilities().instabuild) stack.shrink(1);
            if (!result.isEmpty()) {
                if (stack.isEmpty()) player.setItemInHand(hand, result);
                else CauldronUtil.givePlayerOrDrop(player, level, pos, result);
            }
            level.setBlockAndUpdate(pos, newState);
            level.playSound(null, pos, sound, SoundSource.BLOCKS, 1.0f, 1.0f);
        }
        return InteractionResult.SUCCESS;
    }
}
