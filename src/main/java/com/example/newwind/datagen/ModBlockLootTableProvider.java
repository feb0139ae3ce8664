/*
 * Generates block loot tables during data generation. generate registers one table per mod block;
 * getKnownBlocks lists the blocks the base provider checks those tables against, so the two must
 * name the same blocks. The tables cover self drops, ore drops with Fortune, silk-touch-only
 * drops, empty tables, and cauldron variants that fall back to a plain cauldron. The salt blocks
 * and the salt cauldron build custom tables around salt powder.
 */
package com.example.newwind.datagen;

import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModItems;

import java.util.Collections;
import java.util.List;

import net.minecraft.advancements.criterion.StatePropertiesPredicate;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemBlockStatePropertyCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;

public class ModBlockLootTableProvider extends BlockLootSubProvider {

    public ModBlockLootTableProvider(HolderLookup.Provider registries) {
        // The empty set exempts no item from explosion decay, and enabling every feature flag
        // keeps any block from being skipped as disabled.
        super(Collections.emptySet(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    protected void generate() {
        this.dropSelf(ModBlocks.RAW_SILVER_BLOCK.get());

        this.dropSelf(ModBlocks.DEAD_MANS_EYE.get());

        this.dropSelf(ModBlocks.INFECTION_BRAMBLE_FLOWER.get());

        this.dropSelf(ModBlocks.SILVER_BLOCK.get());
        this.dropSelf(ModBlocks.AROMATIC_CANDLE.get());

        // When mined with Silk Touch the ore drops itself. Otherwise it drops raw silver, raised
        // by Fortune and reduced by explosion decay.
        this.add(ModBlocks.SILVER_ORE.get(),
                createOreDrop(ModBlocks.SILVER_ORE.get(), ModItems.RAW_SILVER.get()));

        this.add(ModBlocks.DEEPSLATE_SILVER_ORE.get(),
                createOreDrop(ModBlocks.DEEPSLATE_SILVER_ORE.get(), ModItems.RAW_SILVER.get()));

        // Blocks that drop nothing still get an empty table, because every block in getKnownBlocks
        // must have one.
        this.add(ModBlocks.DORMANT_INCUBATOR.get(), noDrop());
        this.add(ModBlocks.ACTIVE_INCUBATOR.get(), noDrop());

        // The vine drops itself only when broken with Silk Touch; any other break yields nothing.
        this.add(ModBlocks.INFECTION_VINE.get(),
                createSilkTouchOnlyTable(ModBlocks.INFECTION_VINE.get()));

        this.dropSelf(ModBlocks.INFECTION_BLOCK.get());

        this.add(ModBlocks.INFECTION_SPORES.get(), noDrop());

        this.add(ModBlocks.INFECTION_HANGING_VINE.get(),
                createSilkTouchOnlyTable(ModBlocks.INFECTION_HANGING_VINE.get()));
        this.add(ModBlocks.INFECTION_HANGING_VINE_PLANT.get(), noDrop());

        this.add(ModBlocks.INFECTION_BRAMBLE.get(), noDrop());
        this.add(ModBlocks.INFECTION_BRAMBLE_SPROUT.get(), noDrop());

        this.dropSelf(ModBlocks.INFECTION_GRASS.get());
        this.add(ModBlocks.INFECTION_GRASS_PLANT.get(), noDrop());
        this.dropSelf(ModBlocks.SHORT_INFECTION_GRASS.get());

        // Breaking salt dust yields salt powder, not the dust block.
        this.dropOther(ModBlocks.SALT_DUST.get(), ModItems.SALT_POWDER.get());
        this.dropSelf(ModBlocks.SALT_LAMP.get());

        // The Fortune holder is looked up from the registries, so generation fails at this point
        // if the enchantment cannot be resolved.
        var enchantments = this.registries.lookupOrThrow(Registries.ENCHANTMENT);
        var fortune = enchantments.getOrThrow(Enchantments.FORTUNE);

        // With Silk Touch the block drops itself. Otherwise it drops 6 to 9 salt powder, which the
        // ore bonus then multiplies by 1 plus a random 0 to Fortune level. At Fortune III a roll
        // of 9 can become 36. Explosion decay applies last.
        this.add(ModBlocks.FOSSIL_SALT_BLOCK.get(),
                createSilkTouchDispatchTable(ModBlocks.FOSSIL_SALT_BLOCK.get(),
                        this.applyExplosionDecay(ModBlocks.FOSSIL_SALT_BLOCK.get(),
                                LootItem.lootTableItem(ModItems.SALT_POWDER.get())
                                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(6.0F, 9.0F)))
                                        .apply(ApplyBonusCount.addOreBonusCount(fortune)))));

        // Uses the same table as the fossil salt block, so a change to the powder counts must be
        // made in both places.
        this.add(ModBlocks.RED_SALT_BLOCK.get(),
                createSilkTouchDispatchTable(ModBlocks.RED_SALT_BLOCK.get(),
                        this.applyExplosionDecay(ModBlocks.RED_SALT_BLOCK.get(),
                                LootItem.lootTableItem(ModItems.SALT_POWDER.get())
                                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(6.0F, 9.0F)))
                                        .apply(ApplyBonusCount.addOreBonusCount(fortune)))));

        // Each filled cauldron variant breaks into an empty vanilla cauldron; its contents are
        // lost.
        this.dropOther(ModBlocks.BRINE_CAULDRON.get(), Blocks.CAULDRON);
        this.dropOther(ModBlocks.BEETROOT_CAULDRON.get(), Blocks.CAULDRON);
        this.dropOther(ModBlocks.ALCHEMY_CAULDRON.get(), Blocks.CAULDRON);
        this.dropOther(ModBlocks.BOILING_WATER_CAULDRON.get(), Blocks.CAULDRON);
        this.dropOther(ModBlocks.POTION_CAULDRON.get(), Blocks.CAULDRON);

        // Drops the cauldron plus one salt powder per fill level
        this.add(ModBlocks.SALT_CAULDRON.get(), block ->
                LootTable.lootTable()
                        .withPool(LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1.0F))
                                .add(LootItem.lootTableItem(Blocks.CAULDRON)))
                        .withPool(LootPool.lootPool()
                                .setRolls(ConstantValue.exactly(1.0F))
                                .add(LootItem.lootTableItem(ModItems.SALT_POWDER.get())
                                        .apply(SetItemCountFunction.setCount(ConstantValue.exactly(1.0F))
                                                .when(LootItemBlockStatePropertyCondition.hasBlockStateProperties(block)
                                                        .setProperties(StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(LayeredCauldronBlock.LEVEL, 1))))
                                        .apply(SetItemCountFunction.setCount(ConstantValue.exactly(2.0F))
                                                .when(LootItemBlockStatePropertyCondition.hasBlockStateProperties(block)
                                                        .setProperties(StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(LayeredCauldronBlock.LEVEL, 2))))
                                        .apply(SetItemCountFunction.setCount(ConstantValue.exactly(3.0F))
                                                .when(LootItemBlockStatePropertyCondition.hasBlockStateProperties(block)
                                                        .setProperties(StatePropertiesPredicate.Builder.properties()
                                                                .hasProperty(LayeredCauldronBlock.LEVEL, 3)))))));
    }

    /**
     * The base provider walks this list and fails the run for a listed block that has no table. A
     * table registered in generate for a block left out of this list is also rejected, so
     * additions go in both places.
     */
    @Override
    protected Iterable<Block> getKnownBlocks() {
        return List.of(
                ModBlocks.SILVER_ORE.get(),
                ModBlocks.DEEPSLATE_SILVER_ORE.get(),
                ModBlocks.SILVER_BLOCK.get(),
                ModBlocks.AROMATIC_CANDLE.get(),
                ModBlocks.DORMANT_INCUBATOR.get(),
                ModBlocks.ACTIVE_INCUBATOR.get(),
                ModBlocks.INFECTION_VINE.get(),
                ModBlocks.INFECTION_BLOCK.get(),
                ModBlocks.INFECTION_SPORES.get(),
                ModBlocks.INFECTION_HANGING_VINE.get(),
                ModBlocks.INFECTION_HANGING_VINE_PLANT.get(),
                ModBlocks.INFECTION_BRAMBLE.get(),
                ModBlocks.INFECTION_BRAMBLE_SPROUT.get(),
                ModBlocks.INFECTION_GRASS.get(),
                ModBlocks.INFECTION_GRASS_PLANT.get(),
                ModBlocks.SHORT_INFECTION_GRASS.get(),
                ModBlocks.FOSSIL_SALT_BLOCK.get(),
                ModBlocks.RED_SALT_BLOCK.get(),
                ModBlocks.SALT_LAMP.get(),
                ModBlocks.SALT_DUST.get(),
                ModBlocks.BRINE_CAULDRON.get(),
                ModBlocks.SALT_CAULDRON.get(),
                ModBlocks.RAW_SILVER_BLOCK.get(),
                ModBlocks.DEAD_MANS_EYE.get(),
                ModBlocks.INFECTION_BRAMBLE_FLOWER.get(),
                ModBlocks.BEETROOT_CAULDRON.get(),
                ModBlocks.ALCHEMY_CAULDRON.get(),
                ModBlocks.BOILING_WATER_CAULDRON.get(),
                ModBlocks.POTION_CAULDRON.get()
        );
    }
}
