// Stand-in for the game's CraftingInput: the stacks of a crafting grid, row by row.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public final class CraftingInput implements RecipeInput {
    private final List<ItemStack> items;
    private CraftingInput(List<ItemStack> items) { this.items = items; }
    public static CraftingInput of(int width, int height, List<ItemStack> items) {
        if (items.size() != width * height) throw new IllegalArgumentException("Grid of " + width + "x" + height + " needs " + width * height + " stacks");
        // Keeps the whole grid as given, while the game's CraftingInput.of trims empty outer rows
        // and columns.
        return new CraftingInput(List.copyOf(items));
    }
    public ItemStack getItem(int index) { return items.get(index); }
    public int size() { return items.size(); }
}
