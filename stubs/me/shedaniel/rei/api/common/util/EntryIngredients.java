// Stand-in for REI's entry ingredient factory.
package me.shedaniel.rei.api.common.util;

import java.util.List;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class EntryIngredients {
    public static EntryIngredient of(ItemLike item) { return new EntryIngredient(List.of(EntryStacks.of(item))); }
    public static EntryIngredient of(ItemStack stack) { return new EntryIngredient(List.of(EntryStacks.of(stack))); }
}
