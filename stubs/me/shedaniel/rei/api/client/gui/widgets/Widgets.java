// Stand-in for REI's widget factory.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Point;
import net.minecraft.network.chat.Component;

public final class Widgets {
    public static Slot createSlot(Point point) { return new Slot(point); }
    public static Label createLabel(Point point, Component text) { return new Label(point, text); }
}
