// Stand-in for the game's EditBox: a text field that tells its responder of every change; draws its text or hint.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = Integer.MAX_VALUE;
    private Component hint;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); this.font = font; }
    public void setHint(Component hint) { this.hint = hint; }
    public void setMaxLength(int maxLength) { this.maxLength = maxLength; }
    public void setResponder(Consumer<String> responder) { this.responder = responder; }
    public String getValue() { return value; }

    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Draws only the text or grey hint, with no box, cursor or selection, and ignores visible,
        // which the game's widget checks before drawing.
        if (!value.isEmpty()) gfx.drawString(font, value, x + 4, y + (height - 8) / 2, 0xFFFFFFFF, true);
        else if (hint != null) gfx.drawString(font, hint, x + 4, y + (height - 8) / 2, 0xFF808080, true);
    }
}
