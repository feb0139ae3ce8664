// Stand-in for the game's LootItem entry: one item, with functions, as JSON.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.functions.FunctionUserBuilder;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public class LootItem {
    public static Builder lootTableItem(ItemLike item) { return new Builder(item); }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> implements FunctionUserBuilder<Builder> {
        private final JsonArray functions = new JsonArray();
        Builder(ItemLike item) { super("minecraft:item"); json.addProperty("name", BuiltInRegistries.ITEM.getKey(item.asItem()).toString()); }
        @Override public Builder apply(LootItemFunction.Builder function) { functions.add(function.build()); json.add("functions", functions); return this; }
    }
}
