// Stand-in for the game's ItemCost: the item and count a trade asks for.
package net.minecraft.world.item.trading;

import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemCost(Holder<Item> item, int count) {
    public ItemCost(ItemLike item, int count) { this(item.asItem().builtInRegistryHolder(), count); }
    public ItemStack itemStack() { return new ItemStack(item, count); }
}
