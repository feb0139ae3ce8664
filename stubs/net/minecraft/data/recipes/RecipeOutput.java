// Stand-in for the game's RecipeOutput: receives each recipe and its unlock advancement as JSON.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.crafting.Recipe;

public interface RecipeOutput {
    void accept(ResourceKey<Recipe<?>> key, JsonObject recipe, Identifier advancementId, JsonObject advancement);
}
