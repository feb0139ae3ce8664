/*
 * Assigns mod blocks to block tags during data generation. It covers tool mining tags and tier,
 * the common ore and storage-block tags under both the c and forge namespaces, and the vanilla
 * candle and flower tags. Broad tags such as c:ores pull in the silver-specific tags by reference
 * instead of listing blocks again.
 */
package com.example.newwind.datagen;

import com.example.newwind.registry.ModBlocks;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.BlockTagsProvider;

public class ModBlockTagsProvider extends BlockTagsProvider {
    /**
     * Tag keys are built in the c namespace by id, so they match tags of the same name declared
     * elsewhere.
     */
    public static final TagKey<Block> C_ORES = BlockTags.create(Identifier.fromNamespaceAndPath("c", "ores"));
    public static final TagKey<Block> C_STORAGE_BLOCKS =
            BlockTags.create(Identifier.fromNamespaceAndPath("c", "storage_blocks"));

    public static final TagKey<Block> C_ORES_SILVER = BlockTags.create(Identifier.fromNamespaceAndPath("c", "ores/silver"));
    /**
     * The silver ores go into both c and forge tags so content that reads either namespace finds
     * them.
     */
    public static final TagKey<Block> FORGE_ORES_SILVER = BlockTags.create(Identifier.fromNamespaceAndPath("forge", "ores/silver"));

    public static final TagKey<Block> C_STORAGE_BLOCKS_SILVER =
            BlockTags.create(Identifier.fromNamespaceAndPath("c", "storage_blocks/silver"));
    public static final TagKey<Block> FORGE_STORAGE_BLOCKS_SILVER =
            BlockTags.create(Identifier.fromNamespaceAndPath("forge", "storage_blocks/silver"));
    public static final TagKey<Block> C_STORAGE_BLOCKS_RAW_SILVER =
            BlockTags.create(Identifier.fromNamespaceAndPath("c", "storage_blocks/raw_silver"));

    public ModBlockTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "newwind");
    }

    @Override
    protected void addTags(HolderLookup.Provider lookupProvider) {
        // Every cauldron variant is listed here, as well as the silver and salt lamp blocks, so
        // pickaxes mine them at full speed.
        this.tag(BlockTags.MINEABLE_WITH_PICKAXE).add(
                ModBlocks.SILVER_ORE.get(),
                ModBlocks.DEEPSLATE_SILVER_ORE.get(),
                ModBlocks.SILVER_BLOCK.get(),
                ModBlocks.RAW_SILVER_BLOCK.get(),
                ModBlocks.SALT_LAMP.get(),
                ModBlocks.BRINE_CAULDRON.get(),
                ModBlocks.SALT_CAULDRON.get(),
                ModBlocks.BEETROOT_CAULDRON.get(),
                ModBlocks.ALCHEMY_CAULDRON.get(),
                ModBlocks.BOILING_WATER_CAULDRON.get(),
                ModBlocks.POTION_CAULDRON.get()
        );

        this.tag(BlockTags.CAULDRONS).add(
                ModBlocks.BEETROOT_CAULDRON.get()
        );

        // The salt blocks break fastest with a shovel; this matches their loot, which drops salt
        // powder.
        this.tag(BlockTags.MINEABLE_WITH_SHOVEL).add(
                ModBlocks.FOSSIL_SALT_BLOCK.get(),
                ModBlocks.RED_SALT_BLOCK.get()
        );

        this.tag(BlockTags.MINEABLE_WITH_HOE).add(
                ModBlocks.DORMANT_INCUBATOR.get(),
                ModBlocks.ACTIVE_INCUBATOR.get(),
                ModBlocks.INFECTION_VINE.get(),
                ModBlocks.INFECTION_BLOCK.get(),
                ModBlocks.INFECTION_GRASS.get(),
                ModBlocks.INFECTION_GRASS_PLANT.get()
        );

        // These four blocks need at least an iron-tier tool when the block itself requires the
        // correct tool for drops.
        this.tag(BlockTags.NEEDS_IRON_TOOL).add(
                ModBlocks.SILVER_ORE.get(),
                ModBlocks.DEEPSLATE_SILVER_ORE.get(),
                ModBlocks.SILVER_BLOCK.get(),
                ModBlocks.RAW_SILVER_BLOCK.get()
        );

        this.tag(C_ORES_SILVER).add(
                ModBlocks.SILVER_ORE.get(),
                ModBlocks.DEEPSLATE_SILVER_ORE.get()
        );
        this.tag(FORGE_ORES_SILVER).add(
                ModBlocks.SILVER_ORE.get(),
                ModBlocks.DEEPSLATE_SILVER_ORE.get()
        );
        // Adding the tag by reference means c:ores follows c:ores/silver automatically. The forge
        // tag is not nested into it.
        this.tag(C_ORES).addTag(C_ORES_SILVER);

        this.tag(C_STORAGE_BLOCKS_SILVER).add(
                ModBlocks.SILVER_BLOCK.get()
        );
        this.tag(FORGE_STORAGE_BLOCKS_SILVER).add(
                ModBlocks.SILVER_BLOCK.get()
        );

        this.tag(C_STORAGE_BLOCKS_RAW_SILVER).add(
                ModBlocks.RAW_SILVER_BLOCK.get()
        );

        // c:storage_blocks includes both silver storage tags by reference, so blocks added to
        // either appear here too.
        this.tag(C_STORAGE_BLOCKS)
                .addTag(C_STORAGE_BLOCKS_SILVER)
                .addTag(C_STORAGE_BLOCKS_RAW_SILVER);

        this.tag(BlockTags.CANDLES).add(
                ModBlocks.AROMATIC_CANDLE.get()
        );

        // The flowers are listed in both tags directly rather than through tag nesting.
        this.tag(BlockTags.SMALL_FLOWERS).add(
                ModBlocks.DEAD_MANS_EYE.get(), ModBlocks.INFECTION_BRAMBLE_FLOWER.get()
        );
        this.tag(BlockTags.FLOWERS).add(
                ModBlocks.DEAD_MANS_EYE.get(), ModBlocks.INFECTION_BRAMBLE_FLOWER.get()
        );
    }
}
