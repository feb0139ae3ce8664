/*
 * Registers every newwind item through one deferred item register: block items, silver materials
 * and tools, star fragments and the star base, salt and brine items, alchemy items and a spawn
 * egg. Block items wrap the deferred block holders from ModBlocks and resolve the block only
 * inside their factory, when the item is built. The tools take their tier from ModTiers, and the
 * brine bucket resolves its fluid from ModFluids when the item is constructed. Each entry gets
 * either a ready Item.Properties or a supplier that creates it. Nothing exists until ITEMS is
 * attached to the mod event bus.
 */
package com.example.newwind.registry;

import com.example.newwind.item.AlchemistsNotebookItem;
import com.example.newwind.item.AlchemyNotesItem;
import com.example.newwind.item.BrineBottleItem;
import com.example.newwind.item.FlowerSeedItem;
import com.example.newwind.item.ModTiers;
import com.example.newwind.item.SilverArrowItem;
import com.example.newwind.item.StarBaseItem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    /**
     * All items share the newwind namespace; each registered name becomes the path of the item id,
     * for example "raw_silver" becomes newwind:raw_silver.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("newwind");

    // === BLOCK ITEMS ===
    public static final DeferredItem<BlockItem> AROMATIC_CANDLE_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.AROMATIC_CANDLE);

    /**
     * registerSimpleBlockItem takes the item id from the block holder's name and uses default
     * properties, so these items always share their block's id.
     */
    public static final DeferredItem<BlockItem> SILVER_ORE_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.SILVER_ORE);

    public static final DeferredItem<BlockItem> DEEPSLATE_SILVER_ORE_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.DEEPSLATE_SILVER_ORE);

    public static final DeferredItem<BlockItem> SILVER_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.SILVER_BLOCK);

    /**
     * This item is built by hand rather than through registerSimpleBlockItem, so it is typed as a
     * plain Item. The block is fetched with get() only when the factory runs, which happens after
     * blocks are registered.
     */
    public static final DeferredItem<Item> DEAD_MANS_EYE_ITEM =
            ITEMS.registerItem("dead_mans_eye", props -> new BlockItem(ModBlocks.DEAD_MANS_EYE.get(), props), new Item.Properties());

    /**
     * The dormant and active incubator blocks each get their own item, so both states can be held
     * and placed as separate items.
     */
    public static final DeferredItem<BlockItem> DORMANT_INCUBATOR_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.DORMANT_INCUBATOR);

    public static final DeferredItem<BlockItem> ACTIVE_INCUBATOR_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.ACTIVE_INCUBATOR);

    /**
     * The infection blocks below all follow the same default-property pattern; adding another one
     * only needs its block holder.
     */
    public static final DeferredItem<BlockItem> INFECTION_VINE_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_VINE);

    public static final DeferredItem<BlockItem> INFECTION_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_BLOCK);

    public static final DeferredItem<BlockItem> INFECTION_SPORES_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_SPORES);

    public static final DeferredItem<BlockItem> INFECTION_HANGING_VINE_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_HANGING_VINE);

    public static final DeferredItem<BlockItem> INFECTION_BRAMBLE_SPROUT_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_BRAMBLE_SPROUT);

    public static final DeferredItem<BlockItem> INFECTION_BRAMBLE_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_BRAMBLE);

    public static final DeferredItem<BlockItem> INFECTION_BRAMBLE_FLOWER_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_BRAMBLE_FLOWER);

    public static final DeferredItem<BlockItem> INFECTION_GRASS_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.INFECTION_GRASS);

    public static final DeferredItem<BlockItem> SHORT_INFECTION_GRASS_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.SHORT_INFECTION_GRASS);

    // === ITEM ===
    public static final DeferredItem<Item> RAW_SILVER =
            ITEMS.registerSimpleItem("raw_silver");

    /**
     * registerSimpleItem creates a plain Item with default properties, used here for crafting
     * materials with no behaviour of their own.
     */
    public static final DeferredItem<Item> SILVER_INGOT =
            ITEMS.registerSimpleItem("silver_ingot");

    public static final DeferredItem<Item> SILVER_NUGGET =
            ITEMS.registerSimpleItem("silver_nugget");

    // === TOOLS ===
    public static final DeferredItem<Item> SILVER_SWORD =
            ITEMS.registerItem("silver_sword", Item::new,
                    () -> new Item.Properties().sword(ModTiers.SILVER, 3.0f, -2.4f));

    /**
     * The axe gets 6.0 attack damage and -3.1 attack speed added to the silver tier. Against the
     * player's base attack speed of 4.0, that gives 0.9 swings per second, while the sword's -2.4
     * gives 1.6.
     */
    public static final DeferredItem<AxeItem> SILVER_AXE =
            ITEMS.registerItem("silver_axe",
                    props -> new AxeItem(ModTiers.SILVER, 6.0f, -3.1f, props), new Item.Properties());

    // === AMMO ===
    public static final DeferredItem<SilverArrowItem> SILVER_ARROW =
            ITEMS.registerItem("silver_arrow", SilverArrowItem::new, new Item.Properties());

    // === CORRUPTED ELYTRA ===
    public static final DeferredItem<Item> CORRUPTED_ELYTRA =
            ITEMS.registerItem("corrupted_elytra", Item::new,
                    new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON));

    // === STAR FRAGMENTS & STAR BASE ===
    public static final DeferredItem<Item> STAR_FRAGMENT_TOP =
            ITEMS.registerItem("star_fragment_top", Item::new, new Item.Properties());

    /**
     * The four star fragments are plain items with default properties; they differ only by name.
     */
    public static final DeferredItem<Item> STAR_FRAGMENT_BOTTOM =
            ITEMS.registerItem("star_fragment_bottom", Item::new, new Item.Properties());

    public static final DeferredItem<Item> STAR_FRAGMENT_LEFT =
            ITEMS.registerItem("star_fragment_left", Item::new, new Item.Properties());

    public static final DeferredItem<Item> STAR_FRAGMENT_RIGHT =
            ITEMS.registerItem("star_fragment_right", Item::new, new Item.Properties());

    /**
     * The star base uses its own item class and is marked uncommon, which colours its name.
     */
    public static final DeferredItem<StarBaseItem> STAR_BASE =
            ITEMS.registerItem("star_base", StarBaseItem::new,
                    new Item.Properties().rarity(Rarity.UNCOMMON));

    /**
     * The fallen star axe adds 5.0 damage and -3.0 speed to its tier, for 1.0 swing per second,
     * one step faster than the silver axe, and is marked epic.
     */
    public static final DeferredItem<AxeItem> FALLEN_STAR_AXE =
            ITEMS.registerItem("fallen_star_axe",
                    props -> new AxeItem(ModTiers.FALLEN_STAR, 5.0f, -3.0f, props),
                    new Item.Properties().rarity(Rarity.EPIC));

    // === SALT BLOCKS ===
    public static final DeferredItem<BlockItem> FOSSIL_SALT_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.FOSSIL_SALT_BLOCK);

    /**
     * Red salt uses the same simple block item pattern as fossil salt above.
     */
    public static final DeferredItem<BlockItem> RED_SALT_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.RED_SALT_BLOCK);

    /**
     * The salt lamp item places the salt lamp block with default properties.
     */
    public static final DeferredItem<BlockItem> SALT_LAMP_ITEM =
            ITEMS.registerSimpleBlockItem(ModBlocks.SALT_LAMP);

    // === SALT ITEMS ===
    public static final DeferredItem<Item> SALT_POWDER =
            ITEMS.registerItem("salt_powder", props -> new BlockItem(ModBlocks.SALT_DUST.get(), props),
                    new Item.Properties().useItemDescriptionPrefix());

    /**
     * Brine bottles use their own item class and stack to 16, not the default 64.
     */
    public static final DeferredItem<Item> BRINE_BOTTLE =
            ITEMS.registerItem("brine_bottle", BrineBottleItem::new,
                    new Item.Properties().stacksTo(16));

    /**
     * The bucket places the source fluid resolved from ModFluids when the item is built. It stacks
     * to one, and craftRemainder leaves an empty bucket in the grid when the bucket is used in
     * crafting.
     */
    public static final DeferredItem<BucketItem> BRINE_BUCKET =
            ITEMS.registerItem("brine_bucket",
                    props -> new BucketItem(ModFluids.SOURCE_BRINE.get(), props),
                    new Item.Properties().stacksTo(1).craftRemainder(Items.BUCKET));

    // === RAW SILVER BLOCK ===
    public static final DeferredItem<BlockItem> RAW_SILVER_BLOCK_ITEM =
            ITEMS.registerItem("raw_silver_block",
                    props -> new BlockItem(ModBlocks.RAW_SILVER_BLOCK.get(), props),
                    new Item.Properties());

    // === FLOWER CROP ===
    public static final DeferredItem<FlowerSeedItem> FLOWER_SEEDS =
            ITEMS.registerItem("flower_seeds",
                    props -> new FlowerSeedItem(ModBlocks.FLOWER_CROP.get(), props),
                    new Item.Properties());

    // === ALCHEMY NOTEBOOK ===
    public static final DeferredItem<AlchemistsNotebookItem> ALCHEMISTS_NOTEBOOK =
            ITEMS.registerItem("alchemists_notebook", AlchemistsNotebookItem::new, new Item.Properties());

    // === ALCHEMY NOTES ===
    public static final DeferredItem<AlchemyNotesItem> ALCHEMY_NOTES =
            ITEMS.registerItem("alchemy_notes", AlchemyNotesItem::new, new Item.Properties());

    // === SPAWN EGG ===
    public static final DeferredItem<SpawnEggItem> ILLUSIONER_SPAWN_EGG =
            ITEMS.registerItem("illusioner_spawn_egg", SpawnEggItem::new,
                    () -> new Item.Properties().spawnEgg(EntityType.ILLUSIONER));
}
