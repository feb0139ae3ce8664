package com.example.newwind.item;

import com.example.newwind.alchemy.NotebookLogic;
import com.example.newwind.client.NotebookScreenOpener;
import com.example.newwind.registry.ModItems;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * The <b>Alchemist's Notebook</b> — the player's alchemy journal.
 * <p>
 * Right-click in hand opens the notebook GUI (when no {@code Alchemy Notes}
 * are in the other hand — see {@link AlchemyNotesItem} for that flow).
 * Hovering over the item shows a short summary of how much the notebook
 * holds.
 * <p>
 * Client-only GUI opening is handed off to {@code NotebookScreenOpener} in
 * the client package.
 */
public class AlchemistsNotebookItem extends Item {

    public AlchemistsNotebookItem(Properties props) {
        // Capped at one per stack because the notebook's contents are read from the stack itself,
        // so every copy in a larger stack would share one set of contents.
        super(props.stacksTo(1));
    }

    @Override
    public InteractionResult use(Level level,
                                 Player player,
                                 InteractionHand hand) {
        ItemStack self = player.getItemInHand(hand);
        // The other hand is whichever hand is not the one being used, so this works with the
        // notebook in either hand.
        ItemStack other = hand == InteractionHand.MAIN_HAND
                ? player.getOffhandItem() : player.getMainHandItem();
        // Yield to the Alchemy Notes item if it's in the other hand — that
        // item's own use() handles the absorb gesture.
        if (other.is(ModItems.ALCHEMY_NOTES.get())) {
            // PASS rather than FAIL lets the game go on and try the item in the other hand.
            return InteractionResult.PASS;
        }
        // Only the client opens the GUI. Both sides return SUCCESS so they agree the use happened.
        if (level.isClientSide()) {
            openOnClient(self);
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Client-side GUI opening, handed off to the client-side opener.
     */
    private static void openOnClient(ItemStack stack) {
        NotebookScreenOpener.open(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack,
                                Item.TooltipContext ctx,
                                TooltipDisplay display,
                                Consumer<Component> lines,
                                TooltipFlag tooltipFlag) {
        // Empty means all three sets are empty.
        NotebookContents c = NotebookLogic.getContents(stack);
        if (c.isEmpty()) {
            lines.accept(Component.translatable(
                    "item.newwind.alchemists_notebook.tooltip.empty")
                    .withStyle(ChatFormatting.GRAY));
            return;
        }
        // Summarise only; the GUI is the full view.
        lines.accept(Component.translatable(
                "item.newwind.alchemists_notebook.tooltip.ingredients",
                c.knownIngredients().size()).withStyle(ChatFormatting.GRAY));
        lines.accept(Component.translatable(
                "item.newwind.alchemists_notebook.tooltip.partial_recipes",
                c.partialRecipes().size()).withStyle(ChatFormatting.GRAY));
        lines.accept(Component.translatable(
                "item.newwind.alchemists_notebook.tooltip.full_recipes",
                c.fullRecipes().size()).withStyle(ChatFormatting.GRAY));
    }
}
