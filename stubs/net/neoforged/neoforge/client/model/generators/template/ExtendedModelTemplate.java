// Stand-in for the loader's ExtendedModelTemplate: a model template that may also set a render type.
package net.neoforged.neoforge.client.model.generators.template;

import com.google.gson.JsonObject;
import java.util.Set;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.resources.Identifier;

public class ExtendedModelTemplate extends ModelTemplate {
    private final String renderType;
    ExtendedModelTemplate(Identifier parent, Set<TextureSlot> requiredSlots, String renderType) { super(parent, requiredSlots); this.renderType = renderType; }
    @Override protected void addExtra(JsonObject json) { if (renderType != null) json.addProperty("render_type", renderType); }
}
