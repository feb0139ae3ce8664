// Stand-in for the game's Repairable component: the item tag whose items repair this item.
package net.minecraft.world.item.enchantment;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Repairable(TagKey<Item> items) {
    public boolean isValidRepairItem(ItemStack stack) { return stack.is(items); }
}
