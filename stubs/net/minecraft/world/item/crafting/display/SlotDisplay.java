// Stand-in for the game's SlotDisplay: what a recipe viewer shows in one slot.
package net.minecraft.world.item.crafting.display;

import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface SlotDisplay {
    record ItemSlotDisplay(Item item) implements SlotDisplay {}
    record ItemStackSlotDisplay(ItemStack stack) implements SlotDisplay {}
    record Composite(List<SlotDisplay> contents) implements SlotDisplay {}
}
