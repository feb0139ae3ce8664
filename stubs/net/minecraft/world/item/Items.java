// Stand-in for the game's Items: the vanilla items the mod names, registered at class load.
package net.minecraft.world.item;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = registerBlock(Blocks.AIR);
    public static final Item STONE = registerBlock(Blocks.STONE);
    public static final Item DIRT = registerBlock(Blocks.DIRT);
    public static final Item GRASS_BLOCK = registerBlock(Blocks.GRASS_BLOCK);
    public static final Item COBBLESTONE = registerBlock(Blocks.COBBLESTONE);
    public static final Item OBSIDIAN = registerBlock(Blocks.OBSIDIAN);
    public static final Item IRON_BLOCK = registerBlock(Blocks.IRON_BLOCK);
    public static final Item STICK = registerItem("stick");
    public static final Item EMERALD = registerItem("emerald");
    public static final Item REDSTONE = registerItem("redstone");
    public static final Item GLOWSTONE_DUST = registerItem("glowstone_dust");
    public static final Item FEATHER = registerItem("feather");
    public static final Item SUGAR = registerItem("sugar");
    public static final Item BOWL = registerItem("bowl");
    public static final Item WHEAT_SEEDS = registerItem("wheat_seeds");
    public static final Item GOLDEN_SWORD = register("golden_sword", Item::new, new Item.Properties().durability(32));
    /**
     * This has no durability here, whereas the game's golden pickaxe has 32, like the other golden
     * tools.
     */
    public static final Item GOLDEN_PICKAXE = registerItem("golden_pickaxe");
    public static final Item GOLDEN_AXE = register("golden_axe", Item::new, new Item.Properties().durability(32));
    public static final Item GOLDEN_SHOVEL = register("golden_shovel", Item::new, new Item.Properties().durability(32));
    public static final Item GOLDEN_HOE = register("golden_hoe", Item::new, new Item.Properties().durability(32));
    /**
     * The mace and diamond axe are plain items here, with no durability or attack attributes,
     * unlike their damageable game versions.
     */
    public static final Item MACE = registerItem("mace");
    public static final Item DIAMOND_AXE = registerItem("diamond_axe");
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = registerItem("netherite_upgrade_smithing_template");
    public static final Item ENCHANTED_BOOK = registerItem("enchanted_book");
    public static final Item CANDLE = registerItem("candle");

    /**
     * This is a plain item here; in the game, nether wart and the wither rose are block items that
     * place their blocks.
     */
    public static final Item NETHER_WART = registerItem("nether_wart");
    public static final Item WITHER_ROSE = registerItem("wither_rose");
    public static final Item GLISTERING_MELON_SLICE = registerItem("glistering_melon_slice");
    public static final Item SPIDER_EYE = registerItem("spider_eye");
    public static final Item FERMENTED_SPIDER_EYE = registerItem("fermented_spider_eye");
    public static final Item ROTTEN_FLESH = registerItem("rotten_flesh");
    public static final Item BONE_MEAL = registerItem("bone_meal");
    public static final Item GUNPOWDER = registerItem("gunpowder");
    public static final Item BUCKET = register("bucket", Item::new, new Item.Properties().stacksTo(16));
    public static final Item GLASS_BOTTLE = registerItem("glass_bottle");
    public static final Item BEETROOT = registerItem("beetroot");
    public static final Item BEETROOT_SOUP = register("beetroot_soup", Item::new, new Item.Properties().stacksTo(1));
    public static final Item CAULDRON = registerBlock(Blocks.CAULDRON);
    public static final Item COPPER_BLOCK = registerBlock(Blocks.COPPER_BLOCK);
    public static final Item EXPOSED_COPPER = registerBlock(Blocks.EXPOSED_COPPER);
    public static final Item WEATHERED_COPPER = registerBlock(Blocks.WEATHERED_COPPER);
    public static final Item OXIDIZED_COPPER = registerBlock(Blocks.OXIDIZED_COPPER);
    public static final Item CARVED_PUMPKIN = registerBlock(Blocks.CARVED_PUMPKIN);
    public static final Item POTION = register("potion", PotionItem::new, new Item.Properties().stacksTo(1).component(net.minecraft.core.component.DataComponents.POTION_CONTENTS, net.minecraft.world.item.alchemy.PotionContents.EMPTY));
    /**
     * A plain Item here; in the game, splash and lingering potions have their own item classes
     * that throw them when used.
     */
    public static final Item SPLASH_POTION = register("splash_potion", Item::new, new Item.Properties().stacksTo(1).component(net.minecraft.core.component.DataComponents.POTION_CONTENTS, net.minecraft.world.item.alchemy.PotionContents.EMPTY));
    public static final Item LINGERING_POTION = register("lingering_potion", Item::new, new Item.Properties().stacksTo(1).component(net.minecraft.core.component.DataComponents.POTION_CONTENTS, net.minecraft.world.item.alchemy.PotionContents.EMPTY));
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", FlintAndSteelItem::new, new Item.Properties().durability(64));

    public static final Item ARROW = register("arrow", ArrowItem::new, new Item.Properties());
    public static final Item COOKED_BEEF = register("cooked_beef", Item::new, new Item.Properties().component(net.minecraft.core.component.DataComponents.FOOD, new net.minecraft.world.food.FoodProperties(8, 12.8F, false)));
    public static final Item HONEY_BOTTLE = register("honey_bottle", Item::new, new Item.Properties().stacksTo(16).craftRemainder(GLASS_BOTTLE).component(net.minecraft.core.component.DataComponents.FOOD, new net.minecraft.world.food.FoodProperties(6, 1.2F, true)).component(net.minecraft.core.component.DataComponents.USE_REMAINDER, new net.minecraft.world.item.component.UseRemainder(new ItemStack(GLASS_BOTTLE))));
    /**
     * These are plain items here, though in the game the crafting table, poppy, dandelion and
     * beetroot seeds are block items that place their blocks.
     */
    public static final Item CRAFTING_TABLE = registerItem("crafting_table");
    public static final Item POPPY = registerItem("poppy");
    public static final Item DANDELION = registerItem("dandelion");
    public static final Item BEETROOT_SEEDS = registerItem("beetroot_seeds");
    public static final Item BOW = register("bow", BowItem::new, new Item.Properties().durability(384));
    public static final Item GOAT_HORN = register("goat_horn", Item::new, new Item.Properties().stacksTo(1));
    public static Item registerBlock(Block block) { return registerBlock(block, BlockItem::new, new Item.Properties()); }
    public static Item registerBlock(Block block, java.util.function.BiFunction<Block, Item.Properties, Item> factory, Item.Properties props) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return register(id.getPath(), p -> factory.apply(block, p.useBlockDescriptionPrefix()), props);
    }
    public static Item registerItem(String name) { return register(name, Item::new, new Item.Properties()); }
    public static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties props) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key.identifier(), factory.apply(props.setId(key)));
    }
    private Items() {}
}
