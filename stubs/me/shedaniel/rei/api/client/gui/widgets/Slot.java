// Stand-in for REI's slot widget: a point, its entries and whether it is an input or output.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.ArrayList;
import java.util.List;
import me.shedaniel.math.Point;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.entry.EntryStack;
import net.minecraft.client.gui.GuiGraphics;

public class Slot extends Widget {
    public final Point point;
    public final List<EntryStack<?>> entries = new ArrayList<>();
    public Boolean input;
    Slot(Point point) { this.point = point; }
    public Slot entries(EntryIngredient ingredient) { entries.addAll(ingredient); return this; }
    public Slot markInput() { input = true; return this; }
    public Slot markOutput() { input = false; return this; }
    @Override public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {}
}
