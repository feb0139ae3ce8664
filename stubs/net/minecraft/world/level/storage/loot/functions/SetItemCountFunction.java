// Stand-in for the game's set_count loot function.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class SetItemCountFunction {
    public static LootItemFunction.Builder setCount(NumberProvider count) { return new LootItemFunction.Builder("minecraft:set_count").set("count", count.toJson()); }
}
