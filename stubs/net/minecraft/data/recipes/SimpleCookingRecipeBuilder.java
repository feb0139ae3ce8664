// Stand-in for the game's SimpleCookingRecipeBuilder: smelting and blasting recipes.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class SimpleCookingRecipeBuilder extends RecipeBuilder<SimpleCookingRecipeBuilder> {
    private final String type;
    private final Ingredient ingredient;
    private final float experience;
    private final int cookingTime;
    private SimpleCookingRecipeBuilder(String type, Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) {
        super(category, result, 1); this.type = type; this.ingredient = ingredient; this.experience = experience; this.cookingTime = cookingTime;
    }
    public static SimpleCookingRecipeBuilder smelting(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) { return new SimpleCookingRecipeBuilder("minecraft:smelting", ingredient, category, result, experience, cookingTime); }
    public static SimpleCookingRecipeBuilder blasting(Ingredient ingredient, RecipeCategory category, ItemLike result, float experience, int cookingTime) { return new SimpleCookingRecipeBuilder("minecraft:blasting", ingredient, category, result, experience, cookingTime); }
    /**
     * In this stub no cooking book category is written, unlike the game, which derives one from
     * the result item, such as food or blocks.
     */
    @Override protected JsonObject toJson() {
        JsonObject json = type(type);
        json.add("ingredient", ingredient(ingredient));
        json.addProperty("experience", experience);
        json.addProperty("cookingtime", cookingTime);
        return json;
    }
}
