/*
 * Builds the crafting recipes that recipe viewers show for the mod's flower seeds. list() turns
 * two item tags into fixed item ingredients through tagIngredient(), then passes them to
 * shapeless(), which wraps a ShapelessRecipe in a RecipeHolder under the "newwind" namespace.
 * Nothing is cached, so each call to list() reads the tags from the item registry again and builds
 * new objects. If a tag has no bound items at that moment, its ingredient becomes wheat seeds.
 */
package com.example.newwind.compat;

import com.example.newwind.registry.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.ShapelessRecipe;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.Tags;

/**
 * 花种子的合成配方 — 以普通 {@link RecipeHolder} 的形式提供，
 * 供配方查看器显示在合成类目中。
 */
public final class FlowerSeedCrafts {
    /**
     * The private constructor means the class is never instantiated and only serves its static
     * methods.
     */
    private FlowerSeedCrafts() {}

    /** 返回所有需要注册的合成配方。 */
    public static List<RecipeHolder<CraftingRecipe>> list() {
        // Each ingredient is resolved once and used twice, so the recipe needs two seed items and
        // two small flowers, placed anywhere in the grid.
        Ingredient seed = tagIngredient(Tags.Items.SEEDS);
        Ingredient smallFlower = tagIngredient(ItemTags.SMALL_FLOWERS);
        List<RecipeHolder<CraftingRecipe>> out = new ArrayList<>();
        // The path becomes the recipe id newwind:flower_seeds_random, and one flower seeds item is
        // the result.
        out.add(shapeless("flower_seeds_random", new ItemStack(ModItems.FLOWER_SEEDS.get()),
                seed, seed, smallFlower, smallFlower));
        return out;
    }

    /**
     * 把标签展开为实际物品列表，让 JEI/EMI 把它们显示成可轮换的槽。
     * 标签为空时退化到小麦种子。
     */
    private static Ingredient tagIngredient(TagKey<Item> tag) {
        List<ItemLike> items = new ArrayList<>();
        // getTagOrEmpty returns no holders instead of failing when the tag is unbound, which is
        // the only way the fallback below is reached.
        for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) {
            items.add(holder.value());
        }
        // The fallback applies to whichever tag comes back empty, so an empty SMALL_FLOWERS tag
        // also turns the flower slots into wheat seeds.
        return items.isEmpty() ? Ingredient.of(Items.WHEAT_SEEDS) : Ingredient.of(items.toArray(new ItemLike[0]));
    }

    // ------------------------------------------------------------------
    //  内部工厂
    // ------------------------------------------------------------------

    private static RecipeHolder<CraftingRecipe> shapeless(String path, ItemStack result, Ingredient... ingredients) {
        ShapelessRecipe recipe = new ShapelessRecipe(
                "", // group（空 = 不分组）
                CraftingBookCategory.MISC,
                result,
                List.of(ingredients));
        // The key places the recipe in the recipe registry as newwind:<path>, for example
        // newwind:flower_seeds_random.
        ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, Identifier.fromNamespaceAndPath("newwind", path));
        return new RecipeHolder<>(key, recipe);
    }
}
