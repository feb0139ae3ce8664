/*
 * Tracks what an alchemist's notebook item has learned: known ingredient item ids, partially known
 * recipes and fully known recipes, all stored as one NotebookContents data component on the stack.
 * Each mutator copies the three sets, changes the copies and writes a new NotebookContents back
 * only when something changed, reporting UPDATED or NOTHING_NEW. The set of learnable ids is
 * rebuilt on each call from AlchemyRecipeManager's ingredients and recipe results, plus the fixed
 * SPECIAL_RECIPES set. applyNote grants random knowledge, recordBrewResult learns from a finished
 * brew, and tryAwardComplete grants an advancement once the notebook's counts reach those totals.
 */
package com.example.newwind.alchemy;

import com.example.newwind.item.NotebookContents;
import com.example.newwind.registry.ModDataComponents;
import com.example.newwind.registry.ModItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class NotebookLogic {

    /**
     * Tells callers whether the notebook component was rewritten; NOTHING_NEW means the stack was
     * left untouched.
     */
    public enum Outcome { UPDATED, NOTHING_NEW }

    /**
     * Chance per applyNote call to take a recipe step; nextFloat is in [0, 1), so values below 0.4
     * pass about 40% of the time.
     */
    private static final float RECIPE_CHANCE = 0.4f;

    /**
     * Recipe ids that never pass through the partial stage: applyNote files them straight into the
     * full set, and the completeness count adds them on top of the registered recipes.
     */
    public static final Set<Identifier> SPECIAL_RECIPES = Set.of(
            Identifier.fromNamespaceAndPath("newwind", "cauldron/brine_to_salt"),
            Identifier.fromNamespaceAndPath("newwind", "cauldron/brine_oxidize_copper"),
            Identifier.fromNamespaceAndPath("newwind", "cauldron/beetroot_borscht"),
            Identifier.fromNamespaceAndPath("newwind", "cauldron/beetroot_sugar")
    );

    private NotebookLogic() {}

    public static NotebookContents getContents(ItemStack stack) {
        // Stacks without the component read as NotebookContents.EMPTY rather than null, so callers
        // can always query the three sets.
        return stack.getOrDefault(ModDataComponents.NOTEBOOK_CONTENTS.get(), NotebookContents.EMPTY);
    }

    public static void setContents(ItemStack stack, NotebookContents contents) {
        stack.set(ModDataComponents.NOTEBOOK_CONTENTS.get(), contents);
    }

    /**
     * Learns one random unknown ingredient if any remain, then on a 40% roll takes one recipe
     * step.
     */
    public static Outcome applyNote(ItemStack notebook, RandomSource random) {
        NotebookContents current = getContents(notebook);

        Set<Identifier> allIngredients = ingredientIds();
        Set<Identifier> allRecipes = recipeIds();

        // Mutable copies; the stored component is replaced as a whole at the end, never edited in
        // place.
        Set<Identifier> known = new HashSet<>(current.knownIngredients());
        Set<Identifier> partial = new HashSet<>(current.partialRecipes());
        Set<Identifier> full = new HashSet<>(current.fullRecipes());

        boolean changed = false;

        Set<Identifier> unknownIng = new HashSet<>(allIngredients);
        unknownIng.removeAll(known);
        if (!unknownIng.isEmpty()) {
            known.add(pickRandom(unknownIng, random));
            changed = true;
        }

        if (random.nextFloat() < RECIPE_CHANCE) {
            // With partial recipes present, a coin flip chooses between upgrading one to full and
            // learning a new recipe; with none, only learning is possible.
            boolean upgrade = !partial.isEmpty() && random.nextBoolean();
            if (upgrade) {
                Identifier pick = pickRandom(partial, random);
                partial.remove(pick);
                full.add(pick);
                changed = true;
            } else {
                Set<Identifier> combinedUnknown = new HashSet<>(allRecipes);
                combinedUnknown.removeAll(partial);
                combinedUnknown.removeAll(full);
                // Special recipes join the pool whenever they are not yet full, whether or not the
                // manager lists them among its recipes.
                for (Identifier sid : SPECIAL_RECIPES) {
                    if (!full.contains(sid)) {
                        combinedUnknown.add(sid);
                    }
                }

                if (!combinedUnknown.isEmpty()) {
                    Identifier pick = pickRandom(combinedUnknown, random);
                    // Example: a pick of cauldron/beetroot_sugar lands in full at once, while an
                    // ordinary potion id lands in partial and needs a later upgrade.
                    if (SPECIAL_RECIPES.contains(pick)) {
                        full.add(pick);
                    } else {
                        partial.add(pick);
                    }
                    changed = true;
                } else if (!partial.isEmpty()) {
                    Identifier pick = pickRandom(partial, random);
                    partial.remove(pick);
                    full.add(pick);
                    changed = true;
                }
            }
        }

        if (!changed) {
            return Outcome.NOTHING_NEW;
        }
        setContents(notebook, new NotebookContents(known, partial, full));
        return Outcome.UPDATED;
    }

    /**
     * Learns from a finished brew: a matched recipe's potion id becomes fully known, while a
     * failed brew (matched is null) teaches one unknown ingredient chosen among the items that
     * went in.
     */
    public static Outcome recordBrewResult(ItemStack notebook,
                                           AlchemyRecipe matched,
                                           List<ItemStack> usedItems,
                                           RandomSource random) {
        NotebookContents current = getContents(notebook);
        Set<Identifier> known = new HashSet<>(current.knownIngredients());
        Set<Identifier> partial = new HashSet<>(current.partialRecipes());
        Set<Identifier> full = new HashSet<>(current.fullRecipes());
        boolean changed = false;

        if (matched != null) {
            Identifier rid = BuiltInRegistries.POTION.getKey(matched.result().value());
            if (rid != null) {
                // Both calls always run; changed is set if the id left partial or is new to full,
                // so a recipe that was already full yields NOTHING_NEW.
                if (partial.remove(rid)) changed = true;
                if (full.add(rid)) changed = true;
            }
        } else {
            // A list, not a set: an ingredient used in two stacks appears twice and is twice as
            // likely to be picked. Empty stacks and items that are not registered ingredients are
            // skipped.
            List<Identifier> candidates = new ArrayList<>();
            for (ItemStack stack : usedItems) {
                if (stack.isEmpty()) continue;
                Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                if (id != null && ingredientIds().contains(id) && !known.contains(id)) {
                    candidates.add(id);
                }
            }
            if (!candidates.isEmpty()) {
                Identifier pick = candidates.get(random.nextInt(candidates.size()));
                known.add(pick);
                changed = true;
            }
        }

        if (!changed) return Outcome.NOTHING_NEW;
        setContents(notebook, new NotebookContents(known, partial, full));
        return Outcome.UPDATED;
    }

    /**
     * True while a later note could still change something: an unknown ingredient, any partial
     * recipe (it can be upgraded), a recipe result in neither set, or a special recipe not yet
     * full.
     */
    public static boolean canLearnMore(NotebookContents contents) {
        for (Item item : AlchemyRecipeManager.INSTANCE.ingredients().keySet()) {
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            if (id != null && !contents.knownIngredients().contains(id)) {
                return true;
            }
        }

        if (!contents.partialRecipes().isEmpty()) return true;

        for (Identifier id : AlchemyRecipeManager.INSTANCE.recipeResultIds()) {
            if (!contents.partialRecipes().contains(id)
                    && !contents.fullRecipes().contains(id)) {
                return true;
            }
        }

        for (Identifier id : SPECIAL_RECIPES) {
            if (!contents.fullRecipes().contains(id)) {
                return true;
            }
        }

        return false;
    }

    private static Set<Identifier> ingredientIds() {
        Set<Identifier> out = new HashSet<>();
        for (Item item : AlchemyRecipeManager.INSTANCE.ingredients().keySet()) {
            Identifier id = BuiltInRegistries.ITEM.getKey(item);
            if (id != null) out.add(id);
        }
        return out;
    }

    private static Set<Identifier> recipeIds() {
        Set<Identifier> out = new HashSet<>();
        for (AlchemyRecipe recipe : AlchemyRecipeManager.INSTANCE.recipes()) {
            Identifier id = BuiltInRegistries.POTION.getKey(recipe.result().value());
            if (id != null) out.add(id);
        }
        return out;
    }

    /**
     * Fills the notebook to the current totals: every ingredient known, no partial recipes, and
     * every recipe result plus every special recipe full.
     */
    public static void completeNotebook(ItemStack notebook) {
        Set<Identifier> full = new HashSet<>(recipeIds());
        full.addAll(SPECIAL_RECIPES);
        setContents(notebook, new NotebookContents(ingredientIds(), Set.of(), full));
    }

    public static void clearNotebook(ItemStack notebook) {
        setContents(notebook, NotebookContents.EMPTY);
    }

    /**
     * Awards story/complete_notebook only on the server and only for the notebook item, once the
     * stored set sizes reach the current totals; the test compares counts, not matching ids.
     */
    public static void tryAwardComplete(ItemStack notebook, Player player) {
        if (!(player instanceof ServerPlayer serverPlayer)) return;
        if (!notebook.is(ModItems.ALCHEMISTS_NOTEBOOK.get())) return;

        NotebookContents contents = getContents(notebook);
        int totalIngredients = AlchemyRecipeManager.INSTANCE.ingredients().size();
        // Example: 10 recipe results with potion keys plus the 4 special recipes means 14 full
        // recipes are needed.
        int totalRecipes = recipeIds().size() + SPECIAL_RECIPES.size();
        if (contents.knownIngredients().size() < totalIngredients) return;
        if (contents.fullRecipes().size() < totalRecipes) return;
        MinecraftServer server = serverPlayer.level().getServer();
        if (server == null) return;
        AdvancementHolder holder = server.getAdvancements().get(
                Identifier.fromNamespaceAndPath("newwind", "story/complete_notebook"));
        if (holder != null) {
            serverPlayer.getAdvancements().award(holder, "complete");
        }
    }

    /**
     * Sorts before indexing so the pick depends only on the random value, not on HashSet iteration
     * order; callers pass only non-empty sets, since nextInt needs a positive bound.
     */
    private static <T extends Comparable<T>> T pickRandom(Set<T> from, RandomSource random) {
        List<T> sorted = new ArrayList<>(from);
        sorted.sort(T::compareTo);
        return sorted.get(random.nextInt(sorted.size()));
    }
}
