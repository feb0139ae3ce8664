/*
 * Checks two kinds of registered content after starting a client-side game through Launcher.
 * First, the server's PotionBrewing must turn each listed base potion and ingredient into the
 * expected mod potion. Second, the mod's creative tab must show its items and potion bottles in a
 * fixed order, and the game's spawn-eggs tab must gain the mod's spawn egg. Each test starts its
 * own run and reads the mod's entries through get() only after that start.
 */
package com.example.newwind.registry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class RegistryContentTest {
    /**
     * One brewing recipe: the base potion, the item dropped in, and the potion the result must
     * carry.
     */
    private record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {}

    @Test
    void brewingStandKnowsTheNineMixes() {
        // The brewing table comes from the started server, so it holds whatever recipes were added
        // during that startup.
        PotionBrewing brewing = Launcher.start(Dist.CLIENT).server.potionBrewing();
        List<Mix> mixes = List.of(
                new Mix(Potions.POISON, Items.GLISTERING_MELON_SLICE, ModPotions.POISON_RESISTANCE_POTION),
                new Mix(Potions.AWKWARD, Items.WITHER_ROSE, ModPotions.WITHER_POTION),
                new Mix(Potions.AWKWARD, ModItems.INFECTION_BRAMBLE_FLOWER_ITEM.get(), ModPotions.SCENT_OF_ETERNAL_PEACE),
                new Mix(ModPotions.SCENT_OF_ETERNAL_PEACE, Items.REDSTONE, ModPotions.SCENT_OF_ETERNAL_PEACE_LONG),
                new Mix(ModPotions.DEAD_MANS_POISON_POTION, Items.REDSTONE, ModPotions.LONG_DEAD_MANS_POISON_POTION),
                new Mix(ModPotions.POISON_RESISTANCE_POTION, Items.REDSTONE, ModPotions.LONG_POISON_RESISTANCE_POTION),
                new Mix(ModPotions.WITHER_POTION, Items.REDSTONE, ModPotions.LONG_WITHER_POTION),
                new Mix(ModPotions.WITHER_POTION, Items.GLOWSTONE_DUST, ModPotions.STRONG_WITHER_POTION),
                new Mix(Potions.AWKWARD, ModItems.DEAD_MANS_EYE_ITEM.get(), ModPotions.DEAD_MANS_POISON_POTION));
        for (Mix mix : mixes) {
            // Every base potion is wrapped as a splash potion, so a pass also shows that the mix
            // keeps the bottle type. mix takes the ingredient first and the bottle second.
            ItemStack out = brewing.mix(new ItemStack(mix.ingredient()), PotionContents.createItemStack(Items.SPLASH_POTION, mix.from()));
            // Both checks sit in one assertTrue so the failure message is the Mix record's
            // toString, which names the recipe that failed.
            assertTrue(out.is(Items.SPLASH_POTION) && out.get(DataComponents.POTION_CONTENTS).is(mix.to()), mix.toString());
        }
        // Not a mix: the potion stays as it was.
        ItemStack water = PotionContents.createItemStack(Items.POTION, Potions.WATER);
        // assertSame checks identity, so returning an equal copy of the water bottle would fail as
        // well.
        assertSame(water, brewing.mix(new ItemStack(Items.WITHER_ROSE), water));
    }

    @Test
    void creativeTabListsItemsThenPotionsInOrder() {
        Launcher.start(Dist.CLIENT);
        // The mod's items in tab order, written as bare paths; the next line adds their namespace.
        List<String> expected = new ArrayList<>(List.of("raw_silver", "silver_ingot", "silver_nugget", "star_fragment_top",
                "star_fragment_bottom", "star_fragment_left", "star_fragment_right", "star_base", "salt_powder", "silver_sword",
                "silver_axe", "fallen_star_axe", "brine_bucket", "brine_bottle", "alchemists_notebook", "alchemy_notes", "silver_arrow",
                "silver_ore", "deepslate_silver_ore", "silver_block", "aromatic_candle", "corrupted_elytra", "raw_silver_block",
                "fossil_salt_block", "red_salt_block", "salt_lamp", "dormant_incubator", "active_incubator", "infection_vine",
                "infection_block", "infection_spores", "infection_hanging_vine", "infection_bramble_sprout", "infection_bramble",
                "infection_grass", "short_infection_grass", "dead_mans_eye", "infection_bramble_flower", "flower_seeds",
                "illusioner_spawn_egg"));
        // For example, "raw_silver" becomes "newwind:raw_silver".
        expected.replaceAll(id -> "newwind:" + id);
        // Four potions in three bottle types, grouped by potion, make 12 entries such as
        // "minecraft:potion newwind:dead_mans_poison" followed by its splash and lingering forms.
        // This matches the format built for potion stacks below.
        for (String potion : List.of("dead_mans_poison", "poison_resistance", "wither", "scent_of_eternal_peace"))
            for (String bottle : List.of("potion", "splash_potion", "lingering_potion")) expected.add("minecraft:" + bottle + " newwind:" + potion);

        List<String> shown = new ArrayList<>();
        for (ItemStack stack : ModCreativeTabs.NEWWIND_TAB.get().getDisplayItems()) {
            PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
            String id = BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
            // A stack with a potion becomes "item potion", so a splash potion of wither gives
            // "minecraft:splash_potion newwind:wither". Other stacks, including a potion stack
            // with no potion set, give just the item id.
            shown.add(contents != null && contents.potion().isPresent() ? id + " " + contents.potion().get().getRegisteredName() : id);
        }
        // The enchanted book follows only when the data holds the Fury of Neptune enchantment.
        assertEquals(expected, shown.subList(0, Math.min(shown.size(), expected.size())));
        // The list may match exactly or have one extra entry, and that extra must be the enchanted
        // book. Because && binds tighter than ||, the book check applies only to the one-longer
        // case.
        assertTrue(shown.size() == expected.size() || shown.size() == expected.size() + 1 && shown.get(expected.size()).equals("minecraft:enchanted_book"), shown.toString());
        // The game's spawn-eggs tab gets the mod's spawn egg too.
        List<ItemStack> eggs = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.SPAWN_EGGS).getDisplayItems();
        // The eggs tab must hold exactly this one item, so any other egg appearing in that tab
        // fails the test.
        assertEquals(List.of(ModItems.ILLUSIONER_SPAWN_EGG.get()), eggs.stream().map(ItemStack::getItem).toList());
    }
}
