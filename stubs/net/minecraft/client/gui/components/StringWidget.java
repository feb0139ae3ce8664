// Stand-in for the game's StringWidget: a line of text that draws its message.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
    private final Font font;
    public StringWidget(int width, int height, Component message, Font font) { super(0, 0, width, height, message); this.font = font; }
    @Override public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) { if (visible) gfx.drawString(font, getMessage(), x, y + (height - 8) / 2, 0xFFFFFFFF, true); }
}
