// Stand-in for JEI's recipe type: a uid and the recipe class.
package mezz.jei.api.recipe;

import net.minecraft.resources.Identifier;

public record RecipeType<T>(Identifier getUid, Class<? extends T> getRecipeClass) {
    public static <T> RecipeType<T> create(String namespace, String path, Class<? extends T> recipeClass) { return new RecipeType<>(Identifier.fromNamespaceAndPath(namespace, path), recipeClass); }
}
