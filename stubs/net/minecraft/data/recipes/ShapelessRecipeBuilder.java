// Stand-in for the game's ShapelessRecipeBuilder: a list of ingredients.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/**
 * Writes crafting_shapeless JSON itself, where the game's builder hands a recipe object to its
 * output.
 */
public class ShapelessRecipeBuilder extends RecipeBuilder<ShapelessRecipeBuilder> {
    private final JsonArray ingredients = new JsonArray();
    ShapelessRecipeBuilder(RecipeCategory category, ItemLike result, int count) { super(category, result, count); }
    public ShapelessRecipeBuilder requires(ItemLike item) { return requires(item, 1); }
    public ShapelessRecipeBuilder requires(ItemLike item, int quantity) { for (int i = 0; i < quantity; i++) ingredients.add(ingredient(Ingredient.of(item))); return this; }
    @Override protected JsonObject toJson() {
        if (ingredients.isEmpty()) throw new IllegalStateException("A shapeless recipe needs ingredients");
        JsonObject json = type("minecraft:crafting_shapeless");
        json.add("ingredients", ingredients);
        return json;
    }
}
