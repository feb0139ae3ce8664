// Stand-in for the game's Screen: a titled set of widgets laid out on init, drawn and clicked in order; builds item tooltips.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public abstract class Screen {
    protected final Component title;
    public int width, height;
    protected Minecraft minecraft;
    protected Font font;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft; this.font = minecraft.font; this.width = width; this.height = height;
        widgets.clear();
        init();
    }
    protected void init() {}
    protected <T extends AbstractWidget> T addRenderableWidget(T widget) { widgets.add(widget); return widget; }
    protected void setInitialFocus(AbstractWidget widget) {}
    public List<AbstractWidget> children() { return widgets; }

    /**
     * Draws only the widgets, without the background the game's screen renders first.
     */
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget w : widgets) w.render(gfx, mouseX, mouseY, partialTick);
    }

    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        for (AbstractWidget w : List.copyOf(widgets)) if (w.isMouseOver(event.x(), event.y()) && w.mouseClicked(event, doubleClick)) return true;
        return false;
    }

    public void onClose() { minecraft.setScreen(null); }

    public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack stack) {
        // Starts from the hover name alone, where the game gathers the item's full tooltip lines
        // before the tooltip event is posted.
        List<Component> lines = new ArrayList<>(List.of(stack.getHoverName()));
        NeoForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        return lines;
    }
}
