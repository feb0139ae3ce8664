/*
 * Registers one creative mode tab under "newwind" and fills it with the mod's items in a fixed
 * order. The icon and displayItems lambdas read ModItems holders only when the tab contents are
 * built, so the items need only be registered by then. Each mod potion is added as three stacks
 * (drinkable, splash and lingering) built on vanilla potion items. A max-level enchanted book is
 * added only if the enchantment is found through the registry lookup passed in the parameters.
 */
package com.example.newwind.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {

    /**
     * Deferred register for the vanilla creative tab registry; the tab exists only once this
     * register is attached to the mod event bus.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "newwind");

    /**
     * The title is the translation key itemGroup.newwind, shown as the raw key unless a language
     * file defines it.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> NEWWIND_TAB =
            CREATIVE_MODE_TABS.register("newwind_tab",
                    () -> CreativeModeTab.builder()
                            .title(Component.translatable("itemGroup.newwind"))
                            .icon(() -> ModItems.DEAD_MANS_EYE_ITEM.get().getDefaultInstance())
                            .displayItems((parameters, output) -> {

                                // Custom Items
                                output.accept(ModItems.RAW_SILVER.get());
                                // Entries appear in the tab in the order they are accepted, each
                                // as a single-item stack. Vanilla throws an IllegalStateException
                                // if the same stack is accepted twice, so every item may appear
                                // only once.
                                output.accept(ModItems.SILVER_INGOT.get());
                                output.accept(ModItems.SILVER_NUGGET.get());
                                // The four star fragments come before the star base.
                                output.accept(ModItems.STAR_FRAGMENT_TOP.get());
                                output.accept(ModItems.STAR_FRAGMENT_BOTTOM.get());
                                output.accept(ModItems.STAR_FRAGMENT_LEFT.get());
                                output.accept(ModItems.STAR_FRAGMENT_RIGHT.get());
                                output.accept(ModItems.STAR_BASE.get());
                                output.accept(ModItems.SALT_POWDER.get());

                                // Weapons
                                output.accept(ModItems.SILVER_SWORD.get());
                                // The silver axe is followed by the fallen star axe in the weapons
                                // group.
                                output.accept(ModItems.SILVER_AXE.get());
                                output.accept(ModItems.FALLEN_STAR_AXE.get());

                                // Tools
                                output.accept(ModItems.BRINE_BUCKET.get());
                                // Brine bucket and bottle come before the two alchemy items.
                                output.accept(ModItems.BRINE_BOTTLE.get());
                                output.accept(ModItems.ALCHEMISTS_NOTEBOOK.get());
                                output.accept(ModItems.ALCHEMY_NOTES.get());

                                // Ammo
                                output.accept(ModItems.SILVER_ARROW.get());

                                // Ore and storage-block items follow the arrow; they are the item
                                // forms of blocks declared in ModBlocks.
                                output.accept(ModItems.SILVER_ORE_ITEM.get());
                                output.accept(ModItems.DEEPSLATE_SILVER_ORE_ITEM.get());
                                output.accept(ModItems.SILVER_BLOCK_ITEM.get());
                                output.accept(ModItems.AROMATIC_CANDLE_ITEM.get());

                                // The elytra is placed between the silver block entries and the
                                // salt blocks.
                                output.accept(ModItems.CORRUPTED_ELYTRA.get());
                                output.accept(ModItems.RAW_SILVER_BLOCK_ITEM.get());
                                output.accept(ModItems.FOSSIL_SALT_BLOCK_ITEM.get());
                                output.accept(ModItems.RED_SALT_BLOCK_ITEM.get());
                                output.accept(ModItems.SALT_LAMP_ITEM.get());

                                // Incubators
                                output.accept(ModItems.DORMANT_INCUBATOR_ITEM.get());
                                // Placed right after the dormant incubator so both incubator
                                // states sit together.
                                output.accept(ModItems.ACTIVE_INCUBATOR_ITEM.get());

                                // Infection blocks
                                output.accept(ModItems.INFECTION_VINE_ITEM.get());
                                // Infection entries start with the vine and end with the bramble
                                // sprout.
                                output.accept(ModItems.INFECTION_BLOCK_ITEM.get());
                                output.accept(ModItems.INFECTION_SPORES_ITEM.get());
                                output.accept(ModItems.INFECTION_HANGING_VINE_ITEM.get());
                                output.accept(ModItems.INFECTION_BRAMBLE_SPROUT_ITEM.get());

                                // Plants & Flowers
                                output.accept(ModItems.INFECTION_BRAMBLE_ITEM.get());
                                output.accept(ModItems.INFECTION_GRASS_ITEM.get());
                                output.accept(ModItems.SHORT_INFECTION_GRASS_ITEM.get());
                                // The same item is used as the tab icon, but the icon does not add
                                // it to the contents, so this accept is its only entry.
                                output.accept(ModItems.DEAD_MANS_EYE_ITEM.get());
                                output.accept(ModItems.INFECTION_BRAMBLE_FLOWER_ITEM.get());

                                // Flower seeds placed right below the plants
                                output.accept(ModItems.FLOWER_SEEDS.get());

                                // Mob Items
                                output.accept(ModItems.ILLUSIONER_SPAWN_EGG.get());

                                // Potions
                                output.accept(PotionContents.createItemStack(Items.POTION, ModPotions.DEAD_MANS_POISON_POTION));
                                // createItemStack builds the given vanilla potion item carrying
                                // the potion holder in its contents. The splash and lingering
                                // stacks differ by item, so they do not trigger the
                                // duplicate-stack check.
                                output.accept(PotionContents.createItemStack(Items.SPLASH_POTION, ModPotions.DEAD_MANS_POISON_POTION));
                                output.accept(PotionContents.createItemStack(Items.LINGERING_POTION, ModPotions.DEAD_MANS_POISON_POTION));

                                // Each later potion follows the same drinkable, splash, lingering
                                // order.
                                output.accept(PotionContents.createItemStack(Items.POTION, ModPotions.POISON_RESISTANCE_POTION));
                                output.accept(PotionContents.createItemStack(Items.SPLASH_POTION, ModPotions.POISON_RESISTANCE_POTION));
                                output.accept(PotionContents.createItemStack(Items.LINGERING_POTION, ModPotions.POISON_RESISTANCE_POTION));

                                output.accept(PotionContents.createItemStack(Items.POTION, ModPotions.WITHER_POTION));
                                output.accept(PotionContents.createItemStack(Items.SPLASH_POTION, ModPotions.WITHER_POTION));
                                output.accept(PotionContents.createItemStack(Items.LINGERING_POTION, ModPotions.WITHER_POTION));

                                output.accept(PotionContents.createItemStack(Items.POTION, ModPotions.SCENT_OF_ETERNAL_PEACE));
                                output.accept(PotionContents.createItemStack(Items.SPLASH_POTION, ModPotions.SCENT_OF_ETERNAL_PEACE));
                                output.accept(PotionContents.createItemStack(Items.LINGERING_POTION, ModPotions.SCENT_OF_ETERNAL_PEACE));

                                // Enchanted Book: Fury of Neptune at max level
                                parameters.holders().lookup(Registries.ENCHANTMENT)
                                        .ifPresent(registry -> registry.get(ModEnchantments.FURY_OF_NEPTUNE)
                                                .ifPresent(enchHolder -> {
                                                    // Both lookups return Optionals: if the enchantment
                                                    // registry lookup is absent, or the FURY_OF_NEPTUNE
                                                    // key is not in it, no book is added and nothing
                                                    // fails.
                                                    Enchantment enchantment = enchHolder.value();
                                                    // The level comes from the enchantment's own
                                                    // definition, e.g. a maximum of 3 yields a level 3
                                                    // book.
                                                    int maxLevel = enchantment.getMaxLevel();
                                                    // createBook returns an enchanted book stack storing
                                                    // this single enchantment instance.
                                                    output.accept(EnchantmentHelper.createBook(
                                                            new EnchantmentInstance(enchHolder, maxLevel)));
                                                }));
                            })
                            .build()
            );
}
