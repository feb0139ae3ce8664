/*
 * Generates item tag data for the "newwind" data pack: addTags fills each tag key with mod items,
 * vanilla items or other tags, and the inherited provider writes the collected tags out. Each
 * silver material item goes into its own per-material tag, and each "c" per-material tag is then
 * nested inside its broader "c" category tag, so a category lookup also matches silver. Weapons,
 * golden tools, arrows, the candle, the trim material, a flower and the brine bottle are added
 * straight to vanilla, common or mod tags. The item suppliers are resolved with get() inside
 * addTags, so item registration must already have run when generation starts.
 */
package com.example.newwind.datagen;

import com.example.newwind.registry.ModItems;
import com.example.newwind.registry.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.common.data.ItemTagsProvider;

public class ModItemTagsProvider extends ItemTagsProvider {

    /**
     * Common-namespace category tags; the silver entries below are linked into the first four of
     * these by tag reference rather than by listing items.
     */
    public static final TagKey<Item> C_INGOTS = ItemTags.create(Identifier.fromNamespaceAndPath("c", "ingots"));
    public static final TagKey<Item> C_NUGGETS = ItemTags.create(Identifier.fromNamespaceAndPath("c", "nuggets"));
    public static final TagKey<Item> C_RAW_MATERIALS = ItemTags.create(Identifier.fromNamespaceAndPath("c", "raw_materials"));
    public static final TagKey<Item> C_ORES = ItemTags.create(Identifier.fromNamespaceAndPath("c", "ores"));
    public static final TagKey<Item> C_MELEE_WEAPONS = ItemTags.create(Identifier.fromNamespaceAndPath("c", "melee_weapons"));
    public static final TagKey<Item> C_SWORDS = ItemTags.create(Identifier.fromNamespaceAndPath("c", "swords"));
    public static final TagKey<Item> C_BOTTLES = ItemTags.create(Identifier.fromNamespaceAndPath("c", "bottles"));
    public static final TagKey<Item> C_DRINKS = ItemTags.create(Identifier.fromNamespaceAndPath("c", "drinks"));

    /**
     * Per-material silver tags in the "c" namespace, three of them with a "forge" namespace twin
     * that receives the same item; the ore tag has only the "c" form.
     */
    public static final TagKey<Item> C_INGOTS_SILVER = ItemTags.create(Identifier.fromNamespaceAndPath("c", "ingots/silver"));
    public static final TagKey<Item> FORGE_INGOTS_SILVER = ItemTags.create(Identifier.fromNamespaceAndPath("forge", "ingots/silver"));
    public static final TagKey<Item> C_NUGGETS_SILVER = ItemTags.create(Identifier.fromNamespaceAndPath("c", "nuggets/silver"));
    public static final TagKey<Item> FORGE_NUGGETS_SILVER = ItemTags.create(Identifier.fromNamespaceAndPath("forge", "nuggets/silver"));
    public static final TagKey<Item> C_RAW_MATERIALS_SILVER = ItemTags.create(Identifier.fromNamespaceAndPath("c", "raw_materials/silver"));
    public static final TagKey<Item> FORGE_RAW_MATERIALS_SILVER = ItemTags.create(Identifier.fromNamespaceAndPath("forge", "raw_materials/silver"));
    public static final TagKey<Item> C_ORES_SILVER = ItemTags.create(Identifier.fromNamespaceAndPath("c", "ores/silver"));

    /**
     * Key in the vanilla "minecraft" namespace; this provider adds the five golden tools to it.
     */
    public static final TagKey<Item> MINECRAFT_TOOLS_GOLDEN = ItemTags.create(Identifier.fromNamespaceAndPath("minecraft", "tools/golden"));

    /**
     * The tag lookup future is passed to the base class, which resolves it and then hands the
     * result to addTags.
     */
    public ModItemTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        // "newwind" is the mod id under which the generated tag files are written.
        super(output, lookupProvider, "newwind");
    }

    /**
     * Each tag() call on a key adds to that key's entries, so one tag can be filled from several
     * statements.
     */
    @Override
    protected void addTags(HolderLookup.Provider lookupProvider) {
        // --- Silver: c:ingots/silver is included in c:ingots ---
        this.tag(C_INGOTS_SILVER).add(ModItems.SILVER_INGOT.get());
        // The same ingot also goes into the forge twin, so lookups in either namespace match it.
        this.tag(FORGE_INGOTS_SILVER).add(ModItems.SILVER_INGOT.get());
        // addTag records a reference to c:ingots/silver rather than copying its items, so anything
        // added to the silver tag also counts under c:ingots when tags load.
        this.tag(C_INGOTS).addTag(C_INGOTS_SILVER);

        this.tag(C_NUGGETS_SILVER).add(ModItems.SILVER_NUGGET.get());
        this.tag(FORGE_NUGGETS_SILVER).add(ModItems.SILVER_NUGGET.get());
        // Same nesting as the ingots: c:nuggets reaches the silver nugget only through
        // c:nuggets/silver.
        this.tag(C_NUGGETS).addTag(C_NUGGETS_SILVER);

        this.tag(C_RAW_MATERIALS_SILVER).add(ModItems.RAW_SILVER.get());
        this.tag(FORGE_RAW_MATERIALS_SILVER).add(ModItems.RAW_SILVER.get());
        // c:raw_materials reaches raw silver only through the nested silver tag.
        this.tag(C_RAW_MATERIALS).addTag(C_RAW_MATERIALS_SILVER);

        // Both ore block items share one per-material tag, which is nested into c:ores on the next
        // statement.
        this.tag(C_ORES_SILVER).add(ModItems.SILVER_ORE_ITEM.get(),
                ModItems.DEEPSLATE_SILVER_ORE_ITEM.get());
        this.tag(C_ORES).addTag(C_ORES_SILVER);

        // --- Anti-undead weapons: modded silver/star weapons plus the mace ---
        this.tag(ModTags.Items.C_ANTI_UNDEAD_WEAPONS).add(
                ModItems.SILVER_SWORD.get(),
                ModItems.SILVER_AXE.get(),
                ModItems.FALLEN_STAR_AXE.get(),
                Items.MACE
        );

        // --- Vanilla weapon tags ---
        this.tag(ItemTags.SWORDS).add(ModItems.SILVER_SWORD.get());
        // Both axes go into the vanilla axes tag, while only the sword is put in the swords tags.
        this.tag(ItemTags.AXES).add(ModItems.SILVER_AXE.get(), ModItems.FALLEN_STAR_AXE.get());

        // --- Melee weapons: swords and axes ---
        this.tag(C_SWORDS).add(ModItems.SILVER_SWORD.get());
        // Items are listed directly here instead of nesting C_SWORDS, so each of the three weapons
        // has its own entry.
        this.tag(C_MELEE_WEAPONS).add(
                ModItems.SILVER_SWORD.get(),
                ModItems.SILVER_AXE.get(),
                ModItems.FALLEN_STAR_AXE.get()
        );

        // --- Golden tools ---
        this.tag(MINECRAFT_TOOLS_GOLDEN).add(
                net.minecraft.world.item.Items.GOLDEN_SWORD,
                net.minecraft.world.item.Items.GOLDEN_PICKAXE,
                net.minecraft.world.item.Items.GOLDEN_AXE,
                net.minecraft.world.item.Items.GOLDEN_SHOVEL,
                net.minecraft.world.item.Items.GOLDEN_HOE
        );

        // --- Silver item tags ---

        // Silver arrows
        this.tag(ItemTags.ARROWS).add(ModItems.SILVER_ARROW.get());

        // Aromatic candles
        this.tag(ItemTags.CANDLES).add(ModItems.AROMATIC_CANDLE_ITEM.get());

        // Silver ingot can be used as a trim material in smithing tables
        this.tag(ItemTags.TRIM_MATERIALS).add(ModItems.SILVER_INGOT.get());

        // Dead Man's Eye counts as a vanilla flower
        this.tag(ItemTags.SMALL_FLOWERS).add(ModItems.DEAD_MANS_EYE_ITEM.get());
        // Because of the SMALL_FLOWERS entry, this flower can also fill the F slot of the aromatic
        // candle recipe in ModRecipeProvider, which accepts that tag.
        this.tag(ItemTags.FLOWERS).add(ModItems.DEAD_MANS_EYE_ITEM.get());

        // --- Brine: bottles/drinks tags ---
        this.tag(C_BOTTLES).add(ModItems.BRINE_BOTTLE.get());
        // One brine bottle item is put in both the bottles and the drinks common tags.
        this.tag(C_DRINKS).add(ModItems.BRINE_BOTTLE.get());
    }
}
