/*
 * Lays out one alchemy recipe in REI on a fixed 140 by 68 panel: input slots in a row from the
 * left, the first output at the right edge, then the boiling label and the axis lines stacked
 * under them in 10px steps. Title and icon are fixed; all recipe data comes from
 * AlchemyCauldronReiDisplay.
 */
package com.example.newwind.compat.rei;

import java.util.ArrayList;
import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;

/**
 * REI category for the alchemy cauldron, laid out like the JEI category: inputs left to right in
 * 18px steps, the potion at the right edge, then the water label and one line per axis below.
 */
public class AlchemyCauldronReiCategory implements DisplayCategory<AlchemyCauldronReiDisplay> {
    /**
     * With slots starting 1px in, six inputs end at x+109, left of the output slot at x+122 (140
     * minus 18).
     */
    private static final int WIDTH = 140;
    private static final int SLOT = 18;

    @Override public CategoryIdentifier<? extends AlchemyCauldronReiDisplay> getCategoryIdentifier() { return AlchemyCauldronReiDisplay.ID; }
    @Override public Component getTitle() { return Component.translatable("emi.category.newwind.alchemy_cauldron"); }
    @Override public Renderer getIcon() { return EntryStacks.of(Items.CAULDRON); }
    @Override public int getDisplayWidth(AlchemyCauldronReiDisplay display) { return WIDTH; }
    @Override public int getDisplayHeight() { return 68; }

    @Override
    public List<Widget> setupDisplay(AlchemyCauldronReiDisplay display, Rectangle bounds) {
        List<Widget> widgets = new ArrayList<>();
        int x = bounds.getX() + 1;
        for (EntryIngredient input : display.getInputEntries()) {
            widgets.add(Widgets.createSlot(new Point(x, bounds.getY() + 1)).entries(input).markInput());
            x += SLOT;
        }
        // Only the first output entry is shown; an empty output list makes get(0) throw.
        widgets.add(Widgets.createSlot(new Point(bounds.getMaxX() - SLOT, bounds.getY() + 1))
                .entries(display.getOutputEntries().get(0)).markOutput());
        // 22px down clears the slot row, which starts at y+1 and is 18px high.
        int y = bounds.getY() + 22;
        widgets.add(Widgets.createLabel(new Point(bounds.getX() + 1, y), display.boilingLabel())
                .color(display.boilingColor()).noShadow().leftAligned());
        // Like the JEI category, a recipe without axis constraints says so in one line.
        List<Component> lines = display.axisLines().isEmpty()
                ? List.of(Component.translatable("emi.newwind.alchemy.axes.none")) : display.axisLines();
        for (Component line : lines) {
            y += 10;
            // Opaque white in ARGB.
            widgets.add(Widgets.createLabel(new Point(bounds.getX() + 1, y), line).color(0xFFFFFFFF).noShadow().leftAligned());
        }
        return widgets;
    }
}
