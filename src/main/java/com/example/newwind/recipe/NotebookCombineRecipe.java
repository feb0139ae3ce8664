/*
 * Crafts two Alchemist's Notebooks into one: matches accepts a grid with exactly two notebooks and
 * nothing else, and assemble merges their known ingredients, partial recipes and full recipes as
 * set unions. It then drops from partial any recipe that either book has as full.
 */
package com.example.newwind.recipe;

import com.example.newwind.alchemy.NotebookLogic;
import com.example.newwind.item.NotebookContents;
import com.example.newwind.registry.ModItems;
import com.example.newwind.registry.ModRecipeSerializers;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Shapeless: exactly two Alchemist's Notebooks, nothing else, make one notebook that knows what
 * both knew. A recipe full in either notebook stays full rather than partial.
 */
public class NotebookCombineRecipe extends CustomRecipe {

    public NotebookCombineRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int notebooks = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            // Any other item in the grid rejects the match.
            if (!stack.is(ModItems.ALCHEMISTS_NOTEBOOK.get())) return false;
            notebooks++;
        }
        // One notebook, or three, doesn't match.
        return notebooks == 2;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // The sets drop identifiers both books share, so the merge holds each one only once.
        Set<Identifier> known = new HashSet<>();
        Set<Identifier> partial = new HashSet<>();
        Set<Identifier> full = new HashSet<>();
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            // Skips empty slots; matches has already ensured that only notebooks remain.
            if (!stack.is(ModItems.ALCHEMISTS_NOTEBOOK.get())) continue;
            NotebookContents c = NotebookLogic.getContents(stack);
            known.addAll(c.knownIngredients());
            partial.addAll(c.partialRecipes());
            full.addAll(c.fullRecipes());
        }
        // For example, A with partial {x} and B with full {x} give full {x} and an empty partial
        // set, since a full recipe outranks the partial one.
        partial.removeAll(full);
        ItemStack result = new ItemStack(ModItems.ALCHEMISTS_NOTEBOOK.get());
        NotebookLogic.setContents(result, new NotebookContents(known, partial, full));
        return result;
    }

    @Override
    public RecipeSerializer<? extends CustomRecipe> getSerializer() {
        return ModRecipeSerializers.NOTEBOOK_COMBINE.get();
    }
}
