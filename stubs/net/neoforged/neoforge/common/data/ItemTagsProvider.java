// Stand-in for the loader's ItemTagsProvider: tags of the item registry.
package net.neoforged.neoforge.common.data;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.TagsProvider;
import net.minecraft.world.item.Item;

/**
 * Extends TagsProvider directly, unlike NeoForge, whose version builds tags from items through
 * IntrinsicHolderTagsProvider.
 */
public abstract class ItemTagsProvider extends TagsProvider<Item> {
    public ItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) { super(output, Registries.ITEM, lookupProvider, modId); }
}
