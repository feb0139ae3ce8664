// Stand-in for the game's ContainerHelper: saves the non-empty stacks of a slot list under "Items" with their slot numbers.
package net.minecraft.world;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class ContainerHelper {
    private record Slot(int slot, ItemStack stack) {
        /**
         * The slot is saved as an int with the stack nested under Item, while the game saves the
         * slot as a byte beside the stack's own fields.
         */
        static final Codec<Slot> CODEC = RecordCodecBuilder.create(i -> i.group(Codec.INT.fieldOf("Slot").forGetter(Slot::slot), ItemStack.CODEC.fieldOf("Item").forGetter(Slot::stack)).apply(i, Slot::new));
    }
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> items, boolean alwaysPutTag) {
        List<Slot> slots = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty()) slots.add(new Slot(i, items.get(i)));
        if (!slots.isEmpty() || alwaysPutTag) output.store("Items", Slot.CODEC.listOf(), slots);
    }
    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> items) {
        for (Slot s : input.read("Items", Slot.CODEC.listOf()).orElse(List.of())) if (s.slot() >= 0 && s.slot() < items.size()) items.set(s.slot(), s.stack());
    }
}
