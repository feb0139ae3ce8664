// Stand-in for the game's LootItemFunction: its builder holds the function's JSON and conditions.
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface LootItemFunction {
    class Builder implements ConditionUserBuilder<Builder> {
        private final JsonObject json = new JsonObject();
        private final JsonArray conditions = new JsonArray();
        public Builder(String function) { json.addProperty("function", function); }
        public Builder set(String key, com.google.gson.JsonElement value) { json.add(key, value); return this; }
        @Override public Builder when(LootItemCondition.Builder condition) { conditions.add(condition.build()); json.add("conditions", conditions); return this; }
        public JsonObject build() { return json.deepCopy(); }
    }
}
