// Stand-in for REI's entry stack: one shown value (an item stack here).
package me.shedaniel.rei.api.common.entry;

import me.shedaniel.rei.api.client.gui.Renderer;

public record EntryStack<T>(T getValue) implements Renderer {}
