package com.example.newwind.recipe;

import com.example.newwind.registry.ModItems;
import com.example.newwind.registry.ModRecipeSerializers;

import net.minecraft.core.HolderLookup;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.Tags;

/**
 * Shapeless: exactly two items from #c:seeds and two from #minecraft:small_flowers, in any slots,
 * give one flower seeds. Any other non-empty item rejects the match. Recipe viewers get the same
 * rule from FlowerSeedCrafts.
 */
public class FlowerSeedRecipe extends CustomRecipe {

    public FlowerSeedRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int seeds = 0;
        int flowers = 0;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;
            // A stack in both tags counts as a seed.
            if (stack.is(Tags.Items.SEEDS)) {
                seeds++;
            } else if (stack.is(ItemTags.SMALL_FLOWERS)) {
                flowers++;
            } else {
                return false;
            }
        }
        return seeds == 2 && flowers == 2;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        return new ItemStack(ModItems.FLOWER_SEEDS.get());
    }

    @Override
    public RecipeSerializer<? extends CustomRecipe> getSerializer() {
        return ModRecipeSerializers.FLOWER_SEED_RECIPE.get();
    }
}
