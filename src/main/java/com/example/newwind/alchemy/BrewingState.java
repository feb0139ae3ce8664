package com.example.newwind.alchemy;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * What a brew resolves with: the items drained from the cauldron and whether it was heated.
 */
public record BrewingState(List<ItemStack> drained, boolean boiling) {

    /**
     * Adds up every drained stack's axes, once per stack, like the block entity's cached sums.
     * Items with no ingredient definition add nothing; an axis nothing touched is absent.
     */
    public Map<AlchemyAxis, Integer> computeAxisSums(Map<Item, AlchemyIngredient> ingredients) {
        Map<AlchemyAxis, Integer> sums = new LinkedHashMap<>();
        for (ItemStack stack : drained) {
            if (stack.isEmpty()) continue;
            AlchemyIngredient def = ingredients.get(stack.getItem());
            if (def == null) continue;
            def.axes().forEach((axis, value) -> sums.merge(axis, value, Integer::sum));
        }
        return sums;
    }

    public boolean containsItem(Item item) {
        for (ItemStack stack : drained) {
            if (!stack.isEmpty() && stack.is(item)) return true;
        }
        return false;
    }
}
