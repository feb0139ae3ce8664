// Stand-in for the loader's ExtendedModelTemplateBuilder.
package net.neoforged.neoforge.client.model.generators.template;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.resources.Identifier;

public class ExtendedModelTemplateBuilder {
    private Identifier parent;
    private final Set<TextureSlot> requiredSlots = new LinkedHashSet<>();
    private String renderType;
    public static ExtendedModelTemplateBuilder builder() { return new ExtendedModelTemplateBuilder(); }
    public ExtendedModelTemplateBuilder parent(Identifier parent) { this.parent = parent; return this; }
    public ExtendedModelTemplateBuilder requiredTextureSlot(TextureSlot slot) { requiredSlots.add(slot); return this; }
    public ExtendedModelTemplateBuilder renderType(String renderType) { this.renderType = renderType; return this; }
    public ExtendedModelTemplate build() {
        if (parent == null) throw new IllegalStateException("A model template needs a parent");
        return new ExtendedModelTemplate(parent, Set.copyOf(requiredSlots), renderType);
    }
}
