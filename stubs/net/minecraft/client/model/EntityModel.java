// Stand-in for the game's EntityModel: a root part posed from a render state.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class EntityModel<S extends EntityRenderState> {
    private final ModelPart root;
    public EntityModel(ModelPart root) { this.root = root; }
    public ModelPart root() { return root; }
    public void setupAnim(S state) {}
}
