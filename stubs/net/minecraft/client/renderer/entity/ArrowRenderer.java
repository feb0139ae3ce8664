// Stand-in for the game's ArrowRenderer: submits the arrow model, turned to the arrow's heading, with the subclass's texture.
package net.minecraft.client.renderer.entity;

import java.util.Map;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;

public abstract class ArrowRenderer<T extends AbstractArrow, S extends ArrowRenderState> extends EntityRenderer<T, S> {
    private final EntityModel<S> model = new EntityModel<>(new ModelPart(Map.of()));

    protected ArrowRenderer(EntityRendererProvider.Context context) { super(context); }
    protected abstract Identifier getTextureLocation(S state);

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Raw rotations are copied; the game interpolates them with the partial tick and also
        // records shake.
        state.xRot = entity.getXRot();
        state.yRot = entity.getYRot();
    }

    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        // There is no -90 degree offset here, unlike the game's turn by yRot - 90.
        poseStack.mulPose(Axis.YP.rotationDegrees(state.yRot));
        poseStack.mulPose(Axis.ZP.rotationDegrees(state.xRot));
        collector.submitModel(model, state, poseStack, getTextureLocation(state));
        poseStack.popPose();
    }
}
