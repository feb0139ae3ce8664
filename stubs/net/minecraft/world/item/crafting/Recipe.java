// Stand-in for the game's Recipe: matches an input, builds a result, names its serializer and type.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface Recipe<T extends RecipeInput> {
    boolean matches(T input, Level level);
    ItemStack assemble(T input, HolderLookup.Provider registries);
    RecipeType<? extends Recipe<T>> getType();
    PlacementInfo placementInfo();
}
