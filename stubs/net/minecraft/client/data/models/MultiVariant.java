// Stand-in for the game's MultiVariant: here one model reference.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;
import net.minecraft.resources.Identifier;

public record MultiVariant(Identifier model) {
    public JsonObject toJson() { JsonObject o = new JsonObject(); o.addProperty("model", model.toString()); return o; }
}
