// Stand-in for JEI's slot roles.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole { INPUT, OUTPUT }
