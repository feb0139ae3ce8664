// Stand-in for the game's ItemTags: the vanilla tag keys the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public final class ItemTags {
    public static final TagKey<net.minecraft.world.item.Item> ARROWS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("arrows"));
    public static final TagKey<net.minecraft.world.item.Item> AXES = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("axes"));
    public static final TagKey<net.minecraft.world.item.Item> CANDLES = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("candles"));
    public static final TagKey<net.minecraft.world.item.Item> FLOWERS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("flowers"));
    public static final TagKey<net.minecraft.world.item.Item> HOES = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("hoes"));
    public static final TagKey<net.minecraft.world.item.Item> SHOVELS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("shovels"));
    public static final TagKey<net.minecraft.world.item.Item> SMALL_FLOWERS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("small_flowers"));
    public static final TagKey<net.minecraft.world.item.Item> SWORDS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("swords"));
    public static final TagKey<net.minecraft.world.item.Item> TRIM_MATERIALS = TagKey.create(Registries.ITEM, Identifier.withDefaultNamespace("trim_materials"));
    public static TagKey<net.minecraft.world.item.Item> create(Identifier id) { return TagKey.create(Registries.ITEM, id); }
    private ItemTags() {}
}
