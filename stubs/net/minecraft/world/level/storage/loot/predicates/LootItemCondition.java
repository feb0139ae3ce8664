// Stand-in for the game's LootItemCondition: its builder yields the condition's JSON.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

public interface LootItemCondition {
    interface Builder { JsonObject build(); }
}
