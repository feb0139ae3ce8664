// Stand-in for the game's advancement Criterion: a trigger id and its conditions.
package net.minecraft.advancements;

import com.google.gson.JsonObject;

public record Criterion(String trigger, JsonObject conditions) {
    public JsonObject toJson() { JsonObject o = new JsonObject(); o.addProperty("trigger", trigger); o.add("conditions", conditions); return o; }
}
