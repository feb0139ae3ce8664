// Stand-in for the game's CraftingRecipe: a crafting-table recipe; by default each slot leaves its item's crafting remainder.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public interface CraftingRecipe extends Recipe<CraftingInput> {
    CraftingBookCategory category();
    @Override default RecipeType<CraftingRecipe> getType() { return RecipeType.CRAFTING; }
    default NonNullList<ItemStack> getRemainingItems(CraftingInput input) {
        NonNullList<ItemStack> out = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < input.size(); i++) out.set(i, input.getItem(i).getCraftingRemainder());
        return out;
    }
}
