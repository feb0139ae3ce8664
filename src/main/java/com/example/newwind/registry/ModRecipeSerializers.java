/*
 * Registers serializers for three special crafting recipes: salting, flower seed crafting and
 * notebook combining. Each uses CustomRecipe.Serializer around the recipe's constructor. That way
 * the recipe file stores only its crafting category, and which inputs match and what comes out is
 * decided by the recipe class's own code. Recipe files point to these serializers by their newwind
 * ids.
 */
package com.example.newwind.registry;

import com.example.newwind.recipe.FlowerSeedRecipe;
import com.example.newwind.recipe.NotebookCombineRecipe;
import com.example.newwind.recipe.SaltingRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(Registries.RECIPE_SERIALIZER, "newwind");

    /**
     * The registered name sets the serializer id, newwind:salting, that a recipe file must name to
     * use this recipe.
     */
    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<SaltingRecipe>> SALTING_RECIPE =
            SERIALIZERS.register("salting", () -> new CustomRecipe.Serializer<>(SaltingRecipe::new));

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<FlowerSeedRecipe>> FLOWER_SEED_RECIPE =
            SERIALIZERS.register("flower_seed_crafting", () -> new CustomRecipe.Serializer<>(FlowerSeedRecipe::new));

    public static final DeferredHolder<RecipeSerializer<?>, RecipeSerializer<NotebookCombineRecipe>> NOTEBOOK_COMBINE =
            SERIALIZERS.register("notebook_combine", () -> new CustomRecipe.Serializer<>(NotebookCombineRecipe::new));
}
