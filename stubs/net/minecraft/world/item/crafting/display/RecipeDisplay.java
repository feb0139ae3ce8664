// Stand-in for the game's RecipeDisplay: a recipe as a recipe viewer shows it.
package net.minecraft.world.item.crafting.display;

public interface RecipeDisplay {}
