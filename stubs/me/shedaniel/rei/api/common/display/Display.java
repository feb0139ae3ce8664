// Stand-in for REI's display: one recipe as entries for one category.
package me.shedaniel.rei.api.common.display;

import java.util.List;
import java.util.Optional;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import net.minecraft.resources.Identifier;

public interface Display {
    List<EntryIngredient> getInputEntries();
    List<EntryIngredient> getOutputEntries();
    CategoryIdentifier<?> getCategoryIdentifier();
    DisplaySerializer<? extends Display> getSerializer();
    Optional<Identifier> getDisplayLocation();
}
