/*
 * Generates block-state definitions and models for the mod's blocks: registerModels builds each
 * model from a parent template plus a texture mapping, writes it through blockModels.modelOutput,
 * and pairs it with a block-state definition sent to blockStateOutput. The incubators use vanilla
 * carpet and slab parents, the infection block and six material blocks use a plain cube, and the
 * brine cauldron maps its fill level to one of three translucent models built by cauldronModel.
 * getKnownBlocks and getKnownItems narrow the blocks and items the base provider accounts for to
 * the two static lists, which must stay in step with what registerModels writes.
 */
package com.example.newwind.datagen;

import com.example.newwind.registry.ModBlocks;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.blockstates.PropertyDispatch;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.data.models.model.TexturedModel;
import net.minecraft.core.Holder;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.neoforged.neoforge.client.model.generators.template.ExtendedModelTemplate;
import net.neoforged.neoforge.client.model.generators.template.ExtendedModelTemplateBuilder;

public class ModModelProvider extends ModelProvider {

    /**
     * Every block that registerModels gives a block state; the first four have no entry in
     * ITEM_BLOCKS, so no item model is registered for them here.
     */
    private static final List<Supplier<? extends Block>> GENERATED_BLOCKS = List.of(
            ModBlocks.DORMANT_INCUBATOR,
            ModBlocks.ACTIVE_INCUBATOR,
            ModBlocks.INFECTION_BLOCK,
            ModBlocks.BRINE_CAULDRON,
            ModBlocks.RAW_SILVER_BLOCK,
            ModBlocks.SILVER_BLOCK,
            ModBlocks.SILVER_ORE,
            ModBlocks.DEEPSLATE_SILVER_ORE,
            ModBlocks.FOSSIL_SALT_BLOCK,
            ModBlocks.RED_SALT_BLOCK
    );

    /**
     * The six cube blocks handled by the loop in registerModels, which writes a model, a block
     * state and an item model for each; getKnownItems reads this list too.
     */
    private static final List<Supplier<? extends Block>> ITEM_BLOCKS = List.of(
            ModBlocks.RAW_SILVER_BLOCK,
            ModBlocks.SILVER_BLOCK,
            ModBlocks.SILVER_ORE,
            ModBlocks.DEEPSLATE_SILVER_ORE,
            ModBlocks.FOSSIL_SALT_BLOCK,
            ModBlocks.RED_SALT_BLOCK
    );

    /**
     * The base provider resolves its output paths under the "newwind" namespace given here.
     */
    public ModModelProvider(PackOutput output) {
        super(output, "newwind");
    }

    /**
     * Builds an id in the mod namespace, used both for written model ids and for texture ids;
     * mod("block/brine_still") gives newwind:block/brine_still.
     */
    private static Identifier mod(String path) {
        return Identifier.fromNamespaceAndPath("newwind", path);
    }

    /**
     * Builds an id in the vanilla namespace, used here only to name parent models such as
     * minecraft:block/carpet.
     */
    private static Identifier mc(String path) {
        return Identifier.fromNamespaceAndPath("minecraft", path);
    }

    /**
     * Each block in GENERATED_BLOCKS must get its block state here exactly once; the models are
     * written before the states that point at them.
     */
    @Override
    protected void registerModels(net.minecraft.client.data.models.BlockModelGenerators blockModels, net.minecraft.client.data.models.ItemModelGenerators itemModels) {
        // --- Dormant Incubator: carpet model ---
        ExtendedModelTemplate carpetTemplate = ExtendedModelTemplateBuilder.builder()
                .parent(mc("block/carpet"))
                .requiredTextureSlot(TextureSlot.WOOL)
                .build();
        // The same path serves as the model id and as the WOOL texture, so the model and the
        // texture both live at newwind:block/dormant_incubator.
        Identifier dormantIncubatorModel = carpetTemplate.create(
                mod("block/dormant_incubator"),
                new TextureMapping().put(TextureSlot.WOOL, mod("block/dormant_incubator")),
                blockModels.modelOutput
        );
        // createSimpleBlock gives every state of the block this one variant, so its properties do
        // not change the model.
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(
                ModBlocks.DORMANT_INCUBATOR.get(),
                BlockModelGenerators.plainVariant(dormantIncubatorModel)
        ));

        // --- Active Incubator: bottom slab with separate top texture ---
        ExtendedModelTemplate bottomSlabTemplate = ExtendedModelTemplateBuilder.builder()
                .parent(mc("block/slab"))
                .requiredTextureSlot(TextureSlot.BOTTOM)
                .requiredTextureSlot(TextureSlot.SIDE)
                .requiredTextureSlot(TextureSlot.TOP)
                .build();
        // BOTTOM and SIDE share the side texture and only TOP differs, on a half-height slab
        // parent.
        Identifier activeIncubatorModel = bottomSlabTemplate.create(
                mod("block/active_incubator"),
                new TextureMapping()
                        .put(TextureSlot.BOTTOM, mod("block/active_incubator_side"))
                        .put(TextureSlot.SIDE, mod("block/active_incubator_side"))
                        .put(TextureSlot.TOP, mod("block/active_incubator_top")),
                blockModels.modelOutput
        );
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(
                ModBlocks.ACTIVE_INCUBATOR.get(),
                BlockModelGenerators.plainVariant(activeIncubatorModel)
        ));

        // --- Infection Block: standard cube, same texture on all 6 faces ---
        Identifier infectionModel = TexturedModel.CUBE.create(
                ModBlocks.INFECTION_BLOCK.get(), blockModels.modelOutput
        );
        // TexturedModel.CUBE takes the model id and its one texture from the block's registry id,
        // so the texture must sit at the matching block/ path.
        blockModels.blockStateOutput.accept(BlockModelGenerators.createSimpleBlock(
                ModBlocks.INFECTION_BLOCK.get(), BlockModelGenerators.plainVariant(infectionModel)
        ));

        // --- Brine Cauldron: 3 fill levels using vanilla cauldron fill templates with translucent brine texture ---
        Identifier cauldronL1 = cauldronModel("brine_cauldron_level1", "block/template_cauldron_level1", blockModels);
        // Each call writes a separate model: name sets the model id and parent picks the vanilla
        // fill-height template, e.g. level 2 yields newwind:block/brine_cauldron_level2 built on
        // minecraft:block/template_cauldron_level2.
        Identifier cauldronL2 = cauldronModel("brine_cauldron_level2", "block/template_cauldron_level2", blockModels);
        Identifier cauldronFull = cauldronModel("brine_cauldron_full", "block/template_cauldron_full", blockModels);

        // Maps each LEVEL value (1, 2 and 3, the property's whole range) to one model, so a
        // cauldron at level 3 renders brine_cauldron_full.
        blockModels.blockStateOutput.accept(
                MultiVariantGenerator.dispatch(ModBlocks.BRINE_CAULDRON.get())
                        .with(PropertyDispatch.initial(LayeredCauldronBlock.LEVEL)
                                .select(1, BlockModelGenerators.plainVariant(cauldronL1))
                                .select(2, BlockModelGenerators.plainVariant(cauldronL2))
                                .select(3, BlockModelGenerators.plainVariant(cauldronFull)))
        );

        // --- Generic simple block models ---
        for (Supplier<? extends Block> blockSupplier : ITEM_BLOCKS) {
            // The supplier is resolved only now, so block registration must already have happened.
            Block block = blockSupplier.get();
            // The cube model id returned here is reused for the item model below, so no separate
            // item model file is written for these blocks.
            Identifier model = TexturedModel.CUBE.create(block, blockModels.modelOutput);
            blockModels.blockStateOutput.accept(
                    BlockModelGenerators.createSimpleBlock(block, BlockModelGenerators.plainVariant(model))
            );
            // Points the block's item at the same cube model, so the inventory shows the block
            // itself.
            blockModels.registerSimpleItemModel(block, model);
        }
    }

    /**
     * The translucent render type lets the alpha in brine_still show through. All three levels
     * share that texture in the CONTENT slot; the other slots carry the vanilla cauldron body.
     */
    private static Identifier cauldronModel(String name, String parent, net.minecraft.client.data.models.BlockModelGenerators blockModels) {
        // A new template is built per call; the translucent render type is written into each
        // model, and TextureMapping.cauldron below fills the six required slots.
        ExtendedModelTemplate cauldronTemplate = ExtendedModelTemplateBuilder.builder()
                .parent(mc(parent))
                .requiredTextureSlot(TextureSlot.CONTENT)
                .requiredTextureSlot(TextureSlot.INSIDE)
                .requiredTextureSlot(TextureSlot.PARTICLE)
                .requiredTextureSlot(TextureSlot.TOP)
                .requiredTextureSlot(TextureSlot.BOTTOM)
                .requiredTextureSlot(TextureSlot.SIDE)
                .renderType("minecraft:translucent")
                .build();
        // Returns the id of the model just written, which the LEVEL dispatch in registerModels
        // refers to.
        return cauldronTemplate.create(
                mod("block/" + name),
                TextureMapping.cauldron(mod("block/brine_still")),
                blockModels.modelOutput
        );
    }

    @Override
    protected java.util.stream.Stream<? extends net.minecraft.core.Holder<Block>> getKnownBlocks() {
        // Suppliers are resolved lazily as the stream is consumed, giving the registry holder of
        // each listed block.
        return GENERATED_BLOCKS.stream().map(s -> s.get().builtInRegistryHolder());
    }

    @Override
    protected java.util.stream.Stream<? extends net.minecraft.core.Holder<net.minecraft.world.item.Item>> getKnownItems() {
        // Uses each block's item form via asItem, matching the item models registered in the
        // ITEM_BLOCKS loop.
        return ITEM_BLOCKS.stream().map(s -> s.get().asItem().builtInRegistryHolder());
    }
}
