package com.example.newwind.client;

import com.example.newwind.alchemy.AlchemyAxis;
import com.example.newwind.alchemy.AlchemyIngredient;
import com.example.newwind.alchemy.AlchemyRecipeManager;
import com.example.newwind.alchemy.NotebookLogic;
import com.example.newwind.item.NotebookContents;
import com.example.newwind.registry.ModItems;

import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.IItemDecorator;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

/**
 * Client-side hints for alchemy ingredients while an alchemist's notebook is active.
 *
 * <ul>
 *   <li>{@link #onRegisterDecorations} — draws a bobbing {@code !} over known ingredients and
 *       {@code ?} over unknown ones; also a {@code ?} when notes and notebook can be combined.</li>
 *   <li>{@link #onTooltip} — lists the ingredient's axes if known, otherwise an "unknown" line.</li>
 * </ul>
 */
@EventBusSubscriber(modid = "newwind", value = Dist.CLIENT)
public final class AlchemyIngredientHintHandler {

    private static final int COLOR = 0xFFFFFFFF;

    private AlchemyIngredientHintHandler() {}

    /** Registers the hint decorator for every item. */
    public static void onRegisterDecorations(RegisterItemDecorationsEvent event) {
        IItemDecorator decorator = (guiGraphics, font, stack, x, y) -> {
            // Notebook on the cursor over notes (or notes over a notebook): hint "?" if
            // the notebook can still learn something from them.
            ItemStack carriedStack = carried();
            ItemStack notebookStack = ItemStack.EMPTY;
            if (carriedStack.is(ModItems.ALCHEMISTS_NOTEBOOK.get()) && stack.is(ModItems.ALCHEMY_NOTES.get())) {
                // In both branches canLearnMore is asked of the notebook, never of the notes.
                notebookStack = carriedStack;
            } else if (carriedStack.is(ModItems.ALCHEMY_NOTES.get()) && stack.is(ModItems.ALCHEMISTS_NOTEBOOK.get())) {
                notebookStack = stack;
            }
            if (!notebookStack.isEmpty()) {
                if (NotebookLogic.canLearnMore(NotebookLogic.getContents(notebookStack))) {
                    drawHint(guiGraphics, font, x, y, "?");
                }
                // Once a notebook and notes are paired, the known/unknown glyph is skipped even
                // when no "?" was drawn, so the two hints never stack on one slot.
                return false;
            }
            // "!" on known ingredients, "?" on unknown ones.
            NotebookContents notebook = activeNotebook();
            if (notebook == null) return false;
            // Only items in the current ingredient map get a glyph. The decorator is attached to
            // every item, and this check runs on each draw.
            if (!AlchemyRecipeManager.INSTANCE.ingredients().containsKey(stack.getItem())) return false;
            boolean learned = notebook.knownIngredients()
                    .contains(BuiltInRegistries.ITEM.getKey(stack.getItem()));
            drawHint(guiGraphics, font, x, y, learned ? "!" : "?");
            return false;
        };
        // Every registered item gets the same decorator instance.
        for (Item it : BuiltInRegistries.ITEM) {
            event.register(it, decorator);
        }
    }


    private static ItemStack carried() {
        Minecraft mc = Minecraft.getInstance();
        // The cursor stack only counts inside a container screen. Elsewhere this returns EMPTY,
        // which turns off the pairing hint.
        if (mc.player == null || !(mc.screen instanceof AbstractContainerScreen<?>)) {
            return ItemStack.EMPTY;
        }
        return mc.player.containerMenu.getCarried();
    }

    private static void drawHint(GuiGraphics guiGraphics, Font font, int x, int y, String glyph) {
        // This gives a ±1 pixel bob with a period of 2π·200 ≈ 1257 ms, driven by the wall clock
        // rather than game ticks.
        float offsetY = Mth.cos(System.currentTimeMillis() / 200.0f) * 1.0f;
        // Push and pop keep the translation from leaking into later slot rendering.
        guiGraphics.pose().pushMatrix();
        // The glyph sits one pixel right of and one pixel above the slot's corner.
        guiGraphics.pose().translate(x + 1.0f, (y - 1.0f) + offsetY);
        guiGraphics.drawString(font, glyph, 0, 0, COLOR, true);
        guiGraphics.pose().popMatrix();
    }

    /**
     * Shows the ingredient's axes in the tooltip if the active notebook knows it,
     * otherwise a single grey "unknown" line.
     */
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        NotebookContents notebook = activeNotebook();
        if (notebook == null) return;
        AlchemyIngredient def = AlchemyRecipeManager.INSTANCE.ingredients().get(event.getItemStack().getItem());
        if (def == null) return;

        // Unknown ingredients render as a single grey line.
        if (!notebook.knownIngredients().contains(BuiltInRegistries.ITEM.getKey(event.getItemStack().getItem()))) {
            event.getToolTip().add(
                    Component.translatable("tooltip.newwind.alchemy_ingredient.unknown")
                            .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            return;
        }
        // A known ingredient with no axes gets an explicit line, so the tooltip never stays silent
        // for it.
        if (def.axes().isEmpty()) {
            event.getToolTip().add(
                    Component.translatable("emi.newwind.alchemy.ingredient.no_axes")
                            .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            return;
        }
        for (Map.Entry<AlchemyAxis, Integer> e : def.axes().entrySet()) {
            // A negative value prints its own minus sign through concatenation, so only values of
            // zero and above need the "+".
            String sign = e.getValue() >= 0 ? "+" : "";
            String axisKey = e.getKey().id().getPath();
            // Only the first letter of the id path is capitalised, so "abc" becomes "Abc".
            String pretty = Character.toUpperCase(axisKey.charAt(0)) + axisKey.substring(1);
            event.getToolTip().add(
                    Component.literal(pretty + " " + sign + e.getValue())
                            .withStyle(ChatFormatting.GRAY));
        }
    }

    /** Resolve the active notebook: carried on the cursor in a container screen, else in the offhand. Client-only. */
    private static NotebookContents activeNotebook() {
        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;
        if (player == null) return null;
        // A notebook on the cursor takes precedence over one in the offhand.
        if (mc.screen instanceof AbstractContainerScreen<?>) {
            ItemStack carried = player.containerMenu.getCarried();
            if (carried.is(ModItems.ALCHEMISTS_NOTEBOOK.get())) {
                return NotebookLogic.getContents(carried);
            }
        }
        ItemStack offhand = player.getOffhandItem();
        if (offhand.is(ModItems.ALCHEMISTS_NOTEBOOK.get())) {
            return NotebookLogic.getContents(offhand);
        }
        return null;
    }
}
