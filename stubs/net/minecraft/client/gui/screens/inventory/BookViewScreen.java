// Stand-in for the game's BookViewScreen: a read-only book of pages (drawing and page turning not simulated).
package net.minecraft.client.gui.screens.inventory;

import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BookViewScreen extends Screen {
    public record BookAccess(List<Component> pages) {}
    private final BookAccess bookAccess;
    public BookViewScreen(BookAccess bookAccess) { super(Component.empty()); this.bookAccess = bookAccess; }
    public BookAccess bookAccessStandIn() { return bookAccess; }
}
