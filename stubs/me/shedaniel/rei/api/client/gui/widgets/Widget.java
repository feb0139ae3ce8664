// Stand-in for REI's widget: drawn by the host.
package me.shedaniel.rei.api.client.gui.widgets;

import net.minecraft.client.gui.GuiGraphics;

public abstract class Widget {
    public abstract void render(GuiGraphics graphics, int mouseX, int mouseY, float delta);
}
