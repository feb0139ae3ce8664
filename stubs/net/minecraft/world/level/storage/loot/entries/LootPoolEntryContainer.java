// Stand-in for the game's loot entry: its builder writes the entry's JSON; otherwise() makes alternatives.
package net.minecraft.world.level.storage.loot.entries;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import net.minecraft.world.level.storage.loot.predicates.ConditionUserBuilder;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    public abstract static class Builder<T extends Builder<T>> implements ConditionUserBuilder<T> {
        protected final JsonObject json = new JsonObject();
        private final JsonArray conditions = new JsonArray();
        protected Builder(String type) { json.addProperty("type", type); }
        @SuppressWarnings("unchecked")
        @Override public T when(LootItemCondition.Builder condition) { conditions.add(condition.build()); return (T) this; }
        public Alternatives otherwise(Builder<?> next) { return new Alternatives().otherwise(this).otherwise(next); }
        public JsonObject build() { JsonObject o = json.deepCopy(); if (!conditions.isEmpty()) o.add("conditions", conditions); return o; }
    }

    public static class Alternatives extends Builder<Alternatives> {
        private final JsonArray children = new JsonArray();
        Alternatives() { super("minecraft:alternatives"); json.add("children", children); }
        @Override public Alternatives otherwise(Builder<?> next) { children.add(next.build()); return this; }
    }
}
