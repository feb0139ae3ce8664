// Stand-in for the game's LivingEntityRenderer: a model plus layers; posts RenderLivingEvent.Pre, then submits the model and each layer.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(EntityRendererProvider.Context context, M model) { super(context); this.model = model; }

    public final boolean addLayer(RenderLayer<S, M> layer) { return layers.add(layer); }
    @Override public M getModel() { return model; }

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.isBaby = entity.isBaby();
        // Yaw and pitch are copied raw; the game interpolates them with the partial tick and takes
        // yaw relative to the body.
        state.yRot = entity.getYRot();
        state.xRot = entity.getXRot();
        if (state instanceof ArmedEntityRenderState armed) {
            armed.mainArm = entity.getMainArm();
            boolean right = armed.mainArm == HumanoidArm.RIGHT;
            armed.rightHandItemStack = (right ? entity.getMainHandItem() : entity.getOffhandItem()).copy();
            armed.leftHandItemStack = (right ? entity.getOffhandItem() : entity.getMainHandItem()).copy();
            itemModelResolver.updateForLiving(armed.rightHandItem, armed.rightHandItemStack, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND, entity);
            itemModelResolver.updateForLiving(armed.leftHandItem, armed.leftHandItemStack, ItemDisplayContext.THIRD_PERSON_LEFT_HAND, entity);
        }
    }

    /**
     * Unlike the game's renderer, no body turn, flip, scale or offset is applied, no texture is
     * given, and RenderLivingEvent.Post is never posted.
     */
    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        if (NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre<T, S, M>(state, state.partialTick, poseStack)).isCanceled()) return;
        poseStack.pushPose();
        model.setupAnim(state);
        if (!state.isInvisible) collector.submitModel(model, state, poseStack, null);
        for (RenderLayer<S, M> layer : layers) layer.submit(poseStack, collector, state.lightCoords, state, state.yRot, state.xRot);
        poseStack.popPose();
    }
}
