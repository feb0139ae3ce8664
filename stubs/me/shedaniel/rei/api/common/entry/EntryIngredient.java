// Stand-in for REI's entry ingredient: the stacks one slot cycles through.
package me.shedaniel.rei.api.common.entry;

import java.util.ArrayList;
import java.util.List;

public class EntryIngredient extends ArrayList<EntryStack<?>> {
    public EntryIngredient(List<? extends EntryStack<?>> stacks) { super(stacks); }
}
