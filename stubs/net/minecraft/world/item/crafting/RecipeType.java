// Stand-in for the game's RecipeType: the kind of station a recipe belongs to.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CraftingRecipe> CRAFTING = new RecipeType<>() { @Override public String toString() { return "crafting"; } };
}
