// Stand-in for the game's BlockTags: the vanilla tag keys the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public final class BlockTags {
    public static final TagKey<net.minecraft.world.level.block.Block> CAMPFIRES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("campfires"));
    public static final TagKey<net.minecraft.world.level.block.Block> CANDLES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("candles"));
    public static final TagKey<net.minecraft.world.level.block.Block> CAULDRONS = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("cauldrons"));
    public static final TagKey<net.minecraft.world.level.block.Block> DEEPSLATE_ORE_REPLACEABLES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("deepslate_ore_replaceables"));
    public static final TagKey<net.minecraft.world.level.block.Block> FIRE = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("fire"));
    public static final TagKey<net.minecraft.world.level.block.Block> FLOWERS = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("flowers"));
    public static final TagKey<net.minecraft.world.level.block.Block> INCORRECT_FOR_IRON_TOOL = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("incorrect_for_iron_tool"));
    public static final TagKey<net.minecraft.world.level.block.Block> INCORRECT_FOR_NETHERITE_TOOL = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("incorrect_for_netherite_tool"));
    public static final TagKey<net.minecraft.world.level.block.Block> MINEABLE_WITH_HOE = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("mineable/hoe"));
    public static final TagKey<net.minecraft.world.level.block.Block> MINEABLE_WITH_PICKAXE = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("mineable/pickaxe"));
    public static final TagKey<net.minecraft.world.level.block.Block> MINEABLE_WITH_SHOVEL = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("mineable/shovel"));
    public static final TagKey<net.minecraft.world.level.block.Block> NEEDS_IRON_TOOL = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("needs_iron_tool"));
    public static final TagKey<net.minecraft.world.level.block.Block> SMALL_FLOWERS = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("small_flowers"));
    public static final TagKey<net.minecraft.world.level.block.Block> STONE_ORE_REPLACEABLES = TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("stone_ore_replaceables"));
    public static TagKey<net.minecraft.world.level.block.Block> create(Identifier id) { return TagKey.create(Registries.BLOCK, id); }
    private BlockTags() {}
}
