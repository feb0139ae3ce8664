// Stand-in for the game's ModelPart: a posed part (rotation in radians) with named children.
package net.minecraft.client.model.geom;

import java.util.Map;
import java.util.NoSuchElementException;
import com.mojang.blaze3d.vertex.PoseStack;
import org.joml.Quaternionf;

public final class ModelPart {
    public float xRot, yRot, zRot;
    public boolean visible = true;
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) { this.children = children; }

    public ModelPart getChild(String name) {
        ModelPart p = children.get(name);
        if (p == null) throw new NoSuchElementException("Can't find part " + name);
        return p;
    }

    /**
     * Only the rotation is applied here; the game's ModelPart also translates to the part's pivot
     * and scales.
     */
    public void translateAndRotate(PoseStack poseStack) {
        if (xRot != 0 || yRot != 0 || zRot != 0) poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
    }
}
