// Stand-in for the game's ShapelessCraftingRecipeDisplay: ingredient slots, result and station of a shapeless recipe.
package net.minecraft.world.item.crafting.display;

import java.util.List;

public record ShapelessCraftingRecipeDisplay(List<SlotDisplay> ingredients, SlotDisplay result, SlotDisplay craftingStation) implements RecipeDisplay {}
