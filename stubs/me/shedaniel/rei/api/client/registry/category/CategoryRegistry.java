// Stand-in for REI's category registry, given to plugins by the host.
package me.shedaniel.rei.api.client.registry.category;

import me.shedaniel.rei.api.client.registry.display.DisplayCategory;

public interface CategoryRegistry {
    void add(DisplayCategory<?> category);
}
