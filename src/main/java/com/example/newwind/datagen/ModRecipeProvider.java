/*
 * Defines the mod's crafting, cooking and smithing recipes: buildRecipes runs each builder and
 * saves it to the inherited output, and the nested Runner builds a ModRecipeProvider from the
 * registry lookup and output it is handed. Silver forms a loop in which nuggets, ingots and blocks
 * convert both ways, raw silver and ores cook to ingots, and silver weapons cook back to nuggets.
 * Weapons, arrows, the candle and the star base are shaped recipes, and the star base then feeds a
 * smithing upgrade that turns a diamond axe into the fallen star axe.
 */
package com.example.newwind.datagen;

import com.example.newwind.registry.ModItems;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeCategory;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.data.recipes.SimpleCookingRecipeBuilder;
import net.minecraft.data.recipes.SmithingTransformRecipeBuilder;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

public class ModRecipeProvider extends RecipeProvider {

    /**
     * Protected, so within this file only Runner creates the provider, with registries already
     * resolved.
     */
    protected ModRecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
        // The base class keeps the output that every save call in buildRecipes writes to.
        super(registries, output);
    }

    /**
     * Several recipes here produce the same item (silver ingot from nuggets, block, smelting and
     * blasting), and save without a name derives the id from the result item, so those get
     * explicit distinct names to keep their ids apart.
     */
    @Override
    protected void buildRecipes() {
        // --- Crafting: Silver Nuggets <-> Silver Ingot ---
        shapeless(RecipeCategory.MISC, ModItems.SILVER_INGOT.get())
                .requires(ModItems.SILVER_NUGGET.get(), 9)
                .unlockedBy("has_silver_nugget", has(ModItems.SILVER_NUGGET.get()))
                .save(output, "silver_ingot_from_nuggets");

        // The inverse of the recipe above: one ingot gives 9 nuggets, so converting back and forth
        // loses nothing.
        shapeless(RecipeCategory.MISC, ModItems.SILVER_NUGGET.get(), 9)
                .requires(ModItems.SILVER_INGOT.get())
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output, "silver_nuggets_from_ingot");

        // --- Crafting: Silver Block <-> Silver Ingots ---
        shaped(RecipeCategory.BUILDING_BLOCKS, ModItems.SILVER_BLOCK_ITEM.get())
                .pattern("III")
                .pattern("III")
                .pattern("III")
                .define('I', ModItems.SILVER_INGOT.get())
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output, "silver_block");

        // Reverses the 3x3 block recipe: one block returns the nine ingots that made it.
        shapeless(RecipeCategory.MISC, ModItems.SILVER_INGOT.get(), 9)
                .requires(ModItems.SILVER_BLOCK_ITEM.get())
                .unlockedBy("has_silver_block", has(ModItems.SILVER_BLOCK_ITEM.get()))
                .save(output, "silver_ingot_from_block");

        // --- Smelting / Blasting: Raw Silver, Silver Ores -> Silver Ingot ---
        var silverSmeltables = Ingredient.of(
                ModItems.RAW_SILVER.get(),
                ModItems.SILVER_ORE_ITEM.get(),
                ModItems.DEEPSLATE_SILVER_ORE_ITEM.get()
        );

        // One Ingredient accepts any of the three inputs, so a single recipe covers raw silver and
        // both ores; 200 ticks is 10 seconds at 20 ticks per second, and 0.7 experience is given
        // per ingot.
        SimpleCookingRecipeBuilder.smelting(silverSmeltables, RecipeCategory.MISC,
                        ModItems.SILVER_INGOT.get(), 0.7f, 200)
                .unlockedBy("has_silver_ore", has(ModItems.RAW_SILVER.get()))
                .save(output, "silver_ingot_from_smelting");

        // Blasting gives the same ingot and experience in half the time, 100 ticks.
        SimpleCookingRecipeBuilder.blasting(silverSmeltables, RecipeCategory.MISC,
                        ModItems.SILVER_INGOT.get(), 0.7f, 100)
                .unlockedBy("has_silver_ore", has(ModItems.RAW_SILVER.get()))
                .save(output, "silver_ingot_from_blasting");

        // --- Smelting / Blasting: Silver weapons -> Silver Nuggets (recycle) ---
        var silverRecyclables = Ingredient.of(
                ModItems.SILVER_SWORD.get(),
                ModItems.SILVER_AXE.get()
        );

        // Recycling returns a single nugget: a silver sword costs 2 ingots, or 18 nuggets, and
        // cooks back to 1 nugget with 0.1 experience.
        SimpleCookingRecipeBuilder.smelting(silverRecyclables, RecipeCategory.MISC,
                        ModItems.SILVER_NUGGET.get(), 0.1f, 200)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output, "silver_nugget_from_smelting");

        // Blast furnace version of the recycling above, again with half the cooking time.
        SimpleCookingRecipeBuilder.blasting(silverRecyclables, RecipeCategory.MISC,
                        ModItems.SILVER_NUGGET.get(), 0.1f, 100)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output, "silver_nugget_from_blasting");

        // --- Crafting: Silver Sword ---
        // Pattern: S = silver ingot, T = stick
        //   S
        //   S
        //   T
        shaped(RecipeCategory.COMBAT, ModItems.SILVER_SWORD.get())
                .pattern("S")
                .pattern("S")
                .pattern("T")
                .define('S', ModItems.SILVER_INGOT.get())
                .define('T', Items.STICK)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // --- Crafting: Silver Axe ---
        // Pattern:
        //  SS
        //  ST
        //   T
        shaped(RecipeCategory.COMBAT, ModItems.SILVER_AXE.get())
                .pattern("SS")
                .pattern("ST")
                .pattern(" T")
                .define('S', ModItems.SILVER_INGOT.get())
                .define('T', Items.STICK)
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);

        // --- Crafting: Silver Arrows ---
        // Pattern: N = silver nugget, S = stick, F = feather
        //   N
        //   S
        //   F
        shaped(RecipeCategory.COMBAT, ModItems.SILVER_ARROW.get(), 4)
                .pattern("N")
                .pattern("S")
                .pattern("F")
                .define('N', ModItems.SILVER_NUGGET.get())
                .define('S', Items.STICK)
                .define('F', Items.FEATHER)
                .unlockedBy("has_silver_nugget", has(ModItems.SILVER_NUGGET.get()))
                .save(output);

        // --- Crafting: Aromatic Candle ---
        // Pattern: F = flower, N = silver nugget, C = candle
        // 3 flowers in a row above a candle
        //   FFF
        //   NCN
        //   NNN
        shaped(RecipeCategory.DECORATIONS, ModItems.AROMATIC_CANDLE_ITEM.get())
                .pattern("FFF")
                .pattern("NCN")
                .pattern("NNN")
                .define('C', Items.CANDLE)
                .define('F', ItemTags.SMALL_FLOWERS)
                .define('N', ModItems.SILVER_NUGGET.get())
                .unlockedBy("has_silver_ingot", has(ModItems.SILVER_INGOT.get()))
                .save(output);


        // --- Crafting: Star Base ---
        // Pattern:
        //   T          T = top petal fragment
        //   L S R      L = left, S = silver ingot (center), R = right
        //   B          B = bottom petal fragment
        shaped(RecipeCategory.MISC, ModItems.STAR_BASE.get())
                .pattern(" T ")
                .pattern("LSR")
                .pattern(" B ")
                .define('T', ModItems.STAR_FRAGMENT_TOP.get())
                .define('B', ModItems.STAR_FRAGMENT_BOTTOM.get())
                .define('L', ModItems.STAR_FRAGMENT_LEFT.get())
                .define('R', ModItems.STAR_FRAGMENT_RIGHT.get())
                .define('S', ModItems.SILVER_INGOT.get())
                .unlockedBy("has_star_fragment", has(ModItems.STAR_FRAGMENT_TOP.get()))
                .save(output);


        // --- Smithing: Fallen Star Axe ---
        // Ingredients: netherite upgrade template + diamond axe + star base
        SmithingTransformRecipeBuilder.smithing(
                        Ingredient.of(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE),   // template
                        Ingredient.of(Items.DIAMOND_AXE),                            // base
                        Ingredient.of(ModItems.STAR_BASE.get()),                     // addition
                        RecipeCategory.COMBAT,
                        ModItems.FALLEN_STAR_AXE.get())
                .unlocks("has_star_base", has(ModItems.STAR_BASE.get()))
                .save(output, "fallen_star_axe_smithing");
    }

    /**
     * The data generator calls this runner, which waits for the registry lookup and then builds
     * the recipes.
     */
    public static class Runner extends RecipeProvider.Runner {
        /**
         * registries is a future; the base runner resolves it before it calls
         * createRecipeProvider.
         */
        public Runner(PackOutput output, CompletableFuture<HolderLookup.Provider> registries) {
            super(output, registries);
        }

        @Override
        protected RecipeProvider createRecipeProvider(HolderLookup.Provider registries, RecipeOutput output) {
            // A new provider is created for each run with the resolved registries and output; the
            // base runner then calls its buildRecipes.
            return new ModRecipeProvider(registries, output);
        }

        @Override
        public String getName() {
            // The name the data generator uses to report and cache this provider's output.
            return "New Wind Recipes";
        }
    }
}
