// Stand-in for the game's ItemInHandLayer: draws each hand's item at that arm of the model.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class ItemInHandLayer<S extends ArmedEntityRenderState, M extends EntityModel<S>> extends RenderLayer<S, M> {
    public ItemInHandLayer(RenderLayerParent<S, M> renderer) { super(renderer); }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, float yRot, float xRot) {
        submitArm(state.rightHandItem, "right_arm", poseStack, collector, packedLight);
        submitArm(state.leftHandItem, "left_arm", poseStack, collector, packedLight);
    }

    private void submitArm(ItemStackRenderState item, String arm, PoseStack poseStack, SubmitNodeCollector collector, int packedLight) {
        if (item.isEmpty()) return;
        poseStack.pushPose();
        // Only the arm's rotation is applied; the game also moves to the hand and turns and
        // offsets the item before drawing it.
        getParentModel().root().getChild(arm).translateAndRotate(poseStack);
        item.submit(poseStack, collector, packedLight, OverlayTexture.NO_OVERLAY, 0);
        poseStack.popPose();
    }
}
