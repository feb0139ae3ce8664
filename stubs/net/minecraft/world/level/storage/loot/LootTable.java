// Stand-in for the game's LootTable: here only its builder, which collects pools as JSON for data generation.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class LootTable {
    public static Builder lootTable() { return new Builder(); }

    public static class Builder {
        private final JsonArray pools = new JsonArray();
        public Builder withPool(LootPool.Builder pool) { pools.add(pool.build()); return this; }
        public JsonObject build(String type) { JsonObject o = new JsonObject(); o.addProperty("type", type); if (!pools.isEmpty()) o.add("pools", pools); return o; }
    }
}
