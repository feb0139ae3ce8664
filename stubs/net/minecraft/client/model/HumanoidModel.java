// Stand-in for the game's HumanoidModel: head, body and two arms.
package net.minecraft.client.model;

import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;

public class HumanoidModel<S extends HumanoidRenderState> extends EntityModel<S> {
    public final ModelPart body;

    public HumanoidModel() {
        // Unlike the game's model, no hat or legs are built.
        super(new ModelPart(Map.of("head", new ModelPart(Map.of()), "body", new ModelPart(Map.of()),
                "right_arm", new ModelPart(Map.of()), "left_arm", new ModelPart(Map.of()))));
        body = root().getChild("body");
    }
}
