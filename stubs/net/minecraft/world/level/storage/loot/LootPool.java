// Stand-in for the game's LootPool: its builder collects rolls, entries and conditions as JSON.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    public static Builder lootPool() { return new Builder(); }

    public static class Builder implements ConditionUserBuilder<Builder> {
        private final JsonObject json = new JsonObject();
        private final JsonArray entries = new JsonArray(), conditions = new JsonArray();
        public Builder setRolls(NumberProvider rolls) { json.add("rolls", rolls.toJson()); return this; }
        public Builder add(LootPoolEntryContainer.Builder<?> entry) { entries.add(entry.build()); return this; }
        @Override public Builder when(LootItemCondition.Builder condition) { conditions.add(condition.build()); return this; }
        /**
         * Without setRolls the JSON has no rolls key; the game's builder defaults rolls to a
         * constant one.
         */
        public JsonObject build() {
            JsonObject o = json.deepCopy(); o.add("entries", entries);
            if (!conditions.isEmpty()) o.add("conditions", conditions);
            return o;
        }
    }
}
