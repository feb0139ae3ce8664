// Stand-in for REI's display category: the host asks it for the widgets of one display.
package me.shedaniel.rei.api.client.registry.display;

import java.util.List;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import net.minecraft.network.chat.Component;

public interface DisplayCategory<T extends Display> {
    CategoryIdentifier<? extends T> getCategoryIdentifier();
    Component getTitle();
    Renderer getIcon();
    List<Widget> setupDisplay(T display, Rectangle bounds);
    int getDisplayHeight();
    int getDisplayWidth(T display);
}
