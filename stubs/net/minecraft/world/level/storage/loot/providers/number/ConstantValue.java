// Stand-in for the game's constant loot number.
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonObject;

public record ConstantValue(float value) implements NumberProvider {
    public static ConstantValue exactly(float value) { return new ConstantValue(value); }
    @Override public JsonObject toJson() { JsonObject o = new JsonObject(); o.addProperty("type", "minecraft:constant"); o.addProperty("value", value); return o; }
}
