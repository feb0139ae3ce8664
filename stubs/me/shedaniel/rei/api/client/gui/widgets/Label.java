// Stand-in for REI's text label widget: drawn as a string at its point (centred unless left-aligned).
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Label extends Widget {
    private final Point point;
    private final Component text;
    private int color = 0xFFFFFFFF;
    private boolean shadow = true, centered = true;
    Label(Point point, Component text) { this.point = point; this.text = text; }
    public Label color(int color) { this.color = color; return this; }
    public Label noShadow() { shadow = false; return this; }
    public Label leftAligned() { centered = false; return this; }
    @Override public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        Font font = Minecraft.getInstance().font;
        graphics.drawString(font, text, centered ? point.x - font.width(text) / 2 : point.x, point.y, color, shadow);
    }
}
