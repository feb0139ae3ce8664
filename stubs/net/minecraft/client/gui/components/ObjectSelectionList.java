// Stand-in for the game's ObjectSelectionList: rows of one height under a top edge, one selectable; clicks go to the row hit.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class ObjectSelectionList<E extends ObjectSelectionList.Entry<E>> extends AbstractWidget {
    protected final int itemHeight;
    private final List<E> children = new ArrayList<>();
    private E selected;

    public ObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(0, y, width, height, Component.empty());
        this.itemHeight = itemHeight;
    }

    public int getRowWidth() { return width; }
    protected int scrollBarX() { return getRowLeft() + getRowWidth(); }
    public int getRowLeft() { return x + width / 2 - getRowWidth() / 2; }
    public List<E> children() { return children; }
    protected void clearEntries() { children.clear(); selected = null; }
    protected int addEntry(E entry) { children.add(entry); return children.size() - 1; }
    public void setSelected(E entry) { selected = entry; }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // There is no scrolling here: row i is hit from y + i * itemHeight, whereas the game's
        // list offsets rows by its scroll amount.
        int i = (int) ((event.y() - y) / itemHeight);
        if (!isMouseOver(event.x(), event.y()) || event.x() < getRowLeft() || event.x() >= getRowLeft() + getRowWidth() || i >= children.size()) return false;
        return children.get(i).mouseClicked(event, doubleClick);
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partialTick) {
        // Draws only the rows that fit whole from the top, with no scrolling, background, scroll
        // bar or highlight for the selected row.
        for (int i = 0; i < children.size() && (i + 1) * itemHeight <= height; i++) {
            E e = children.get(i);
            e.contentX = getRowLeft();
            e.contentY = y + i * itemHeight;
            e.renderContent(gfx, mouseX, mouseY, mouseX >= e.contentX && mouseX < e.contentX + getRowWidth() && mouseY >= e.contentY && mouseY < e.contentY + itemHeight, partialTick);
        }
    }

    public abstract static class Entry<E extends Entry<E>> {
        int contentX, contentY;
        public abstract Component getNarration();
        public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }
        public abstract void renderContent(GuiGraphics gfx, int mouseX, int mouseY, boolean isHovering, float partialTick);
        public int getContentX() { return contentX; }
        public int getContentY() { return contentY; }
    }
}
