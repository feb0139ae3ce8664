// Stand-in for the game's RecipeBuilder: unlock criteria, the result, and save() building the recipe and its unlock advancement.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeBuilder<B extends RecipeBuilder<B>> {
    private final RecipeCategory category;
    private final Item result;
    private final int count;
    private final Map<String, Criterion> criteria = new LinkedHashMap<>();
    protected RecipeBuilder(RecipeCategory category, ItemLike result, int count) { this.category = category; this.result = result.asItem(); this.count = count; }

    @SuppressWarnings("unchecked")
    public B unlockedBy(String name, Criterion criterion) { criteria.put(name, criterion); return (B) this; }
    protected abstract JsonObject toJson();

    public void save(RecipeOutput output) { save(output, BuiltInRegistries.ITEM.getKey(result).toString()); }
    public void save(RecipeOutput output, String name) {
        Identifier id = Identifier.parse(name);
        if (criteria.isEmpty()) throw new IllegalStateException("No way of obtaining recipe " + id);
        // In this stub the recipe JSON gets no recipe-book category field, unlike the game's
        // crafting and cooking builders, which write one.
        JsonObject recipe = toJson(), res = new JsonObject();
        res.addProperty("id", BuiltInRegistries.ITEM.getKey(result).toString());
        res.addProperty("count", count);
        recipe.add("result", res);
        JsonObject advancement = new JsonObject(), crit = new JsonObject(), unlocked = new JsonObject(), cond = new JsonObject(), rewards = new JsonObject();
        JsonArray names = new JsonArray(), requirements = new JsonArray(), recipes = new JsonArray();
        cond.addProperty("recipe", id.toString());
        unlocked.addProperty("trigger", "minecraft:recipe_unlocked");
        unlocked.add("conditions", cond);
        crit.add("has_the_recipe", unlocked);
        names.add("has_the_recipe");
        criteria.forEach((n, c) -> { crit.add(n, c.toJson()); names.add(n); });
        requirements.add(names);
        recipes.add(id.toString());
        rewards.add("recipes", recipes);
        advancement.addProperty("parent", "minecraft:recipes/root");
        advancement.add("criteria", crit);
        advancement.add("requirements", requirements);
        advancement.add("rewards", rewards);
        output.accept(ResourceKey.create(Registries.RECIPE, id), recipe, id.withPrefix("recipes/" + category.getFolderName() + "/"), advancement);
    }

    protected static JsonElement ingredient(Ingredient ingredient) {
        JsonArray items = new JsonArray();
        ingredient.items().forEach(h -> items.add(h.getRegisteredName()));
        return items.size() == 1 ? items.get(0) : items;
    }
    protected static JsonObject type(String type) { JsonObject o = new JsonObject(); o.addProperty("type", type); return o; }
}
