// Stand-in for the game's Ingredient: a set of items one grid slot accepts.
package net.minecraft.world.item.crafting;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.core.Holder;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.display.SlotDisplay;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;
    private Ingredient(List<Item> items) { this.items = List.copyOf(items); }
    /**
     * Takes an empty list or air without complaint, while the game's Ingredient throws for either.
     */
    public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(ItemLike::asItem).toList()); }
    public List<Holder<Item>> items() { return items.stream().map(i -> (Holder<Item>) i.builtInRegistryHolder()).toList(); }
    @Override public boolean test(ItemStack stack) { return items.contains(stack.getItem()) && !stack.isEmpty(); }
    public SlotDisplay display() { return new SlotDisplay.Composite(items.stream().<SlotDisplay>map(SlotDisplay.ItemSlotDisplay::new).toList()); }
}
