// Stand-in for the loader's DeferredItem: a DeferredHolder of an item that is also an ItemLike.
package net.neoforged.neoforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class DeferredItem<T extends Item> extends DeferredHolder<Item, T> implements ItemLike {
    protected DeferredItem(ResourceKey<Item> key) { super(key); }
    public static <T extends Item> DeferredItem<T> createItem(Identifier id) { return new DeferredItem<>(ResourceKey.create(Registries.ITEM, id)); }
    @Override public Item asItem() { return get(); }
}
