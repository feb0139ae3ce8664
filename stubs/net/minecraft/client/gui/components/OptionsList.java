// Stand-in for the game's OptionsList: rows of a left and an optional right widget, laid out in columns between the header and the footer; clicks go to the widget hit.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public class OptionsList extends AbstractWidget {
    private final List<Entry> children = new ArrayList<>();

    public OptionsList(Minecraft minecraft, int width, OptionsSubScreen screen) { super(0, 32, width, screen.height - 64, Component.empty()); }

    public List<Entry> children() { return children; }

    // Row i sits in column i / perColumn; each column is 320 px wide, centred as a whole.
    public void addSmall(AbstractWidget left, AbstractWidget right) {
        children.add(new Entry(right == null ? List.of(left) : List.of(left, right)));
        int perColumn = Math.max(1, height / 24), columns = (children.size() + perColumn - 1) / perColumn;
        for (int i = 0; i < children.size(); i++) {
            int rowX = width / 2 - columns * 160 + i / perColumn * 320 + 5, rowY = y + i % perColumn * 24;
            for (AbstractWidget w : children.get(i).children()) { w.x = rowX; w.y = rowY; rowX += 160; }
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (Entry e : List.copyOf(children)) for (AbstractWidget w : e.children()) if (w.isMouseOver(event.x(), event.y()) && w.mouseClicked(event, doubleClick)) return true;
        return false;
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) { for (Entry e : children) for (AbstractWidget w : e.children()) w.render(gfx, mouseX, mouseY, partialTick); }

    public record Entry(List<AbstractWidget> children) {}
}
