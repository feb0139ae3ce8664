// Stand-in for the game's BlockLootSubProvider: block tables built by generate(), checked against getKnownBlocks().
package net.minecraft.data.loot;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

public abstract class BlockLootSubProvider implements LootTableSubProvider {
    protected final HolderLookup.Provider registries;
    private final Set<Item> explosionResistant;
    private final Map<ResourceKey<LootTable>, LootTable.Builder> map = new LinkedHashMap<>();

    /**
     * In this stub enabledFeatures is ignored, unlike the game, which keeps it and checks only the
     * known blocks enabled under those features.
     */
    protected BlockLootSubProvider(Set<Item> explosionResistant, FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) { this.explosionResistant = explosionResistant; this.registries = registries; }
    protected abstract void generate();
    protected abstract Iterable<Block> getKnownBlocks();

    @Override public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        map.clear();
        generate();
        // In this stub every known block must have a table, unlike the game, which skips disabled
        // blocks and blocks set to have no loot table.
        for (Block block : getKnownBlocks()) {
            ResourceKey<LootTable> key = lootKey(block);
            LootTable.Builder table = map.remove(key);
            if (table == null) throw new IllegalStateException("Missing loot table '" + key.identifier() + "' for '" + BuiltInRegistries.BLOCK.getKey(block) + "'");
            output.accept(key, table);
        }
        if (!map.isEmpty()) throw new IllegalStateException("Created block loot tables for unknown blocks: " + map.keySet());
    }
    /**
     * In this stub the key is the block's registry name with a blocks/ prefix, unlike the game,
     * which asks the block for its own loot table key.
     */
    private static ResourceKey<LootTable> lootKey(Block block) { return ResourceKey.create(Registries.LOOT_TABLE, BuiltInRegistries.BLOCK.getKey(block).withPrefix("blocks/")); }

    protected void add(Block block, LootTable.Builder table) { map.put(lootKey(block), table); }
    protected void add(Block block, Function<Block, LootTable.Builder> factory) { add(block, factory.apply(block)); }
    protected void dropSelf(Block block) { dropOther(block, block); }
    protected void dropOther(Block block, ItemLike item) { add(block, createSingleItemTable(item)); }
    public static LootTable.Builder noDrop() { return LootTable.lootTable(); }

    public LootTable.Builder createSingleItemTable(ItemLike item) {
        return LootTable.lootTable().withPool(applyExplosionCondition(item, LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(item))));
    }
    @SuppressWarnings("unchecked")
    protected <T extends ConditionUserBuilder<T>> T applyExplosionCondition(ItemLike item, ConditionUserBuilder<T> builder) {
        return explosionResistant.contains(item.asItem()) ? (T) builder : builder.when(() -> condition("minecraft:survives_explosion"));
    }
    @SuppressWarnings("unchecked")
    protected <T extends FunctionUserBuilder<T>> T applyExplosionDecay(ItemLike item, FunctionUserBuilder<T> builder) {
        return explosionResistant.contains(item.asItem()) ? (T) builder : builder.apply(new LootItemFunction.Builder("minecraft:explosion_decay"));
    }
    protected LootItemCondition.Builder hasSilkTouch() {
        String silk = registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH).getRegisteredName();
        return () -> { JsonObject c = condition("minecraft:match_tool"), ench = new JsonObject(), levels = new JsonObject(), predicate = new JsonObject();
            levels.addProperty("min", 1); ench.addProperty("enchantments", silk); ench.add("levels", levels);
            com.google.gson.JsonArray list = new com.google.gson.JsonArray(); list.add(ench); predicate.add("enchantments", list); c.add("predicate", predicate); return c; };
    }
    private static JsonObject condition(String type) { JsonObject o = new JsonObject(); o.addProperty("condition", type); return o; }

    protected LootTable.Builder createSilkTouchDispatchTable(Block block, LootPoolEntryContainer.Builder<?> otherwise) {
        return LootTable.lootTable().withPool(LootPool.lootPool().setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(block).when(hasSilkTouch()).otherwise(otherwise)));
    }
    protected LootTable.Builder createSilkTouchOnlyTable(ItemLike item) {
        return LootTable.lootTable().withPool(LootPool.lootPool().when(hasSilkTouch()).setRolls(ConstantValue.exactly(1.0F)).add(LootItem.lootTableItem(item)));
    }
    protected LootTable.Builder createOreDrop(Block block, Item drop) {
        return createSilkTouchDispatchTable(block, applyExplosionDecay(block, LootItem.lootTableItem(drop)
                .apply(ApplyBonusCount.addOreBonusCount(registries.lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE)))));
    }
}
