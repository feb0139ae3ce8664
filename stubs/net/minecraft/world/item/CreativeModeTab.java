// Stand-in for the game's CreativeModeTab: its display items are built on demand by its generator, then by the mods' BuildCreativeModeTabContentsEvent listeners.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

public class CreativeModeTab {
    private final DisplayItemsGenerator generator;
    private List<ItemStack> displayItems = List.of();
    private CreativeModeTab(DisplayItemsGenerator generator) { this.generator = generator; }
    public static Builder builder() { return new Builder(); }
    public List<ItemStack> getDisplayItems() { return displayItems; }
    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> items = new ArrayList<>();
        Output out = stack -> {
            for (ItemStack s : items) if (ItemStack.isSameItemSameComponents(s, stack)) throw new IllegalStateException("Accidentally adding the same item stack twice " + stack + " to a Creative Mode Tab");
            items.add(stack);
        };
        generator.accept(parameters, out);
        ModLoader.postEvent(new BuildCreativeModeTabContentsEvent(BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(this).orElseThrow(), out));
        displayItems = List.copyOf(items);
    }

    public record ItemDisplayParameters(HolderLookup.Provider holders) {}
    @FunctionalInterface public interface DisplayItemsGenerator { void accept(ItemDisplayParameters parameters, Output output); }
    /**
     * The game's Output also takes a tab visibility and fills a separate search-tab list; this
     * stub keeps one list.
     */
    @FunctionalInterface public interface Output {
        void accept(ItemStack stack);
        default void accept(ItemLike item) { accept(new ItemStack(item)); }
    }
    public static class Builder {
        private DisplayItemsGenerator generator = (p, o) -> {};
        /**
         * The title and icon are dropped here, unlike the game's builder, which keeps them.
         */
        public Builder title(Component title) { return this; }
        public Builder icon(Supplier<ItemStack> icon) { return this; }
        public Builder displayItems(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab build() { return new CreativeModeTab(generator); }
    }
}
