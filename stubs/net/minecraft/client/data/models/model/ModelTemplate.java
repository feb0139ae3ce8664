// Stand-in for the game's ModelTemplate: a parent model and its required texture slots; create() writes a model with those slots.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonObject;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.resources.Identifier;

public class ModelTemplate {
    private final Identifier parent;
    private final Set<TextureSlot> requiredSlots;
    public ModelTemplate(Identifier parent, Set<TextureSlot> requiredSlots) { this.parent = parent; this.requiredSlots = requiredSlots; }
    public Identifier create(Identifier modelId, TextureMapping textures, BiConsumer<Identifier, JsonObject> output) {
        // Only exact slots count here; the game's TextureMapping falls back to a slot's parent
        // slot before reporting it missing.
        for (TextureSlot slot : requiredSlots) if (!textures.slots.containsKey(slot)) throw new IllegalStateException("Missing texture " + slot.id() + " for model " + modelId);
        JsonObject json = new JsonObject(), tex = new JsonObject();
        json.addProperty("parent", parent.toString());
        textures.slots.forEach((slot, id) -> { if (requiredSlots.contains(slot)) tex.addProperty(slot.id(), id.toString()); });
        json.add("textures", tex);
        addExtra(json);
        output.accept(modelId, json);
        return modelId;
    }
    protected void addExtra(JsonObject json) {}
}
