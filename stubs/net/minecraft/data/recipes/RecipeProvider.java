// Stand-in for the game's RecipeProvider: builder shortcuts for buildRecipes(); its Runner writes recipes and advancements.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import net.minecraft.advancements.Criterion;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.ItemLike;

public abstract class RecipeProvider {
    protected final RecipeOutput output;
    /**
     * In this stub the registries argument is dropped, unlike the game's provider, which keeps it
     * for item and tag lookups.
     */
    protected RecipeProvider(HolderLookup.Provider registries, RecipeOutput output) { this.output = output; }
    protected abstract void buildRecipes();

    protected ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result) { return shaped(category, result, 1); }
    protected ShapedRecipeBuilder shaped(RecipeCategory category, ItemLike result, int count) { return new ShapedRecipeBuilder(category, result, count); }
    protected ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result) { return shapeless(category, result, 1); }
    protected ShapelessRecipeBuilder shapeless(RecipeCategory category, ItemLike result, int count) { return new ShapelessRecipeBuilder(category, result, count); }
    protected Criterion has(ItemLike item) {
        JsonObject conditions = new JsonObject(), predicate = new JsonObject();
        JsonArray items = new JsonArray();
        predicate.addProperty("items", BuiltInRegistries.ITEM.getKey(item.asItem()).toString());
        items.add(predicate);
        conditions.add("items", items);
        return new Criterion("minecraft:inventory_changed", conditions);
    }

    public abstract static class Runner implements DataProvider {
        private final PackOutput packOutput;
        private final CompletableFuture<HolderLookup.Provider> registries;
        protected Runner(PackOutput packOutput, CompletableFuture<HolderLookup.Provider> registries) { this.packOutput = packOutput; this.registries = registries; }
        protected abstract RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output);

        @Override public CompletableFuture<?> run() {
            return registries.thenAccept(lookup -> {
                Set<Object> seen = new HashSet<>();
                createRecipeProvider(lookup, (key, recipe, advancementId, advancement) -> {
                    if (!seen.add(key)) throw new IllegalStateException("Duplicate recipe " + key.identifier());
                    DataProvider.saveStable(recipe, packOutput.json(PackOutput.Target.DATA_PACK, "recipe", key.identifier()));
                    DataProvider.saveStable(advancement, packOutput.json(PackOutput.Target.DATA_PACK, "advancement", advancementId));
                }).buildRecipes();
            });
        }
    }
}
