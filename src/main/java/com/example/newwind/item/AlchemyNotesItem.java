package com.example.newwind.item;

import com.example.newwind.alchemy.NotebookLogic;
import com.example.newwind.registry.ModItems;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * <b>Alchemy Notes</b> — paper slips carrying recorded alchemy data. Use
 * (right-click) while holding the Alchemist's Notebook
 * in the other hand to absorb one note into the notebook.
 * <p>
 * Shift-right-click absorbs the <em>entire</em> stack in one go. Absorbing
 * stops at the first note that doesn't update the notebook, and that note
 * is not consumed.
 */
public class AlchemyNotesItem extends Item {
    public AlchemyNotesItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        ItemStack otherHandStack = hand == InteractionHand.MAIN_HAND ? player.getOffhandItem() : player.getMainHandItem();

        if (!otherHandStack.is(ModItems.ALCHEMISTS_NOTEBOOK.get())) {
            // Not attempting to absorb; allow normal item use.
            return InteractionResult.PASS;
        }

        // The client changes no stacks here. SUCCESS only lets the swing play while the server
        // decides.
        if (level.isClientSide()) {
            // Server handles absorption.
            return InteractionResult.SUCCESS;
        }

        // Shift asks for the whole stack, e.g. 16 notes allows up to 16 passes, ending early on
        // the first note that teaches nothing.
        int requested = player.isShiftKeyDown() ? stack.getCount() : 1;
        int consumed = 0;
        for (int i = 0; i < requested; i++) {
            // The stack can run out before the requested count is reached.
            if (stack.isEmpty()) break;
            NotebookLogic.Outcome out = NotebookLogic.applyNote(otherHandStack, level.random);
            if (out != NotebookLogic.Outcome.UPDATED) break;
            // In creative mode the notes are kept but still counted as absorbed.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }
            consumed++;
        }
        if (consumed > 0) {
            level.playSound(null, player.blockPosition(),
                    SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 1.0f, 1.2f);
            // Completion milestone check only runs when something changed.
            NotebookLogic.tryAwardComplete(otherHandStack, player);
            return InteractionResult.SUCCESS_SERVER;
        }
        // Nothing new learned — quieter page-flip, no stack consumed.
        level.playSound(null, player.blockPosition(),
                SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 0.5f, 0.8f);
        // Reached only when not a single note updated the notebook.
        return InteractionResult.FAIL;
    }
}
