// Stand-in for the game's SmithingTransformRecipeBuilder: template + base + addition -> result.
package net.minecraft.data.recipes;

import com.google.gson.JsonObject;
import net.minecraft.advancements.Criterion;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Extends RecipeBuilder in this stub, so save(output) with a name taken from the result works,
 * unlike the game's builder, which saves only under an explicit name.
 */
public class SmithingTransformRecipeBuilder extends RecipeBuilder<SmithingTransformRecipeBuilder> {
    private final Ingredient template, base, addition;
    private SmithingTransformRecipeBuilder(Ingredient template, Ingredient base, Ingredient addition, RecipeCategory category, Item result) { super(category, result, 1); this.template = template; this.base = base; this.addition = addition; }
    public static SmithingTransformRecipeBuilder smithing(Ingredient template, Ingredient base, Ingredient addition, RecipeCategory category, Item result) { return new SmithingTransformRecipeBuilder(template, base, addition, category, result); }
    public SmithingTransformRecipeBuilder unlocks(String name, Criterion criterion) { return unlockedBy(name, criterion); }
    @Override protected JsonObject toJson() {
        JsonObject json = type("minecraft:smithing_transform");
        json.add("template", ingredient(template));
        json.add("base", ingredient(base));
        json.add("addition", ingredient(addition));
        return json;
    }
}
