package com.example.newwind.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.IllagerRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;

/**
 * Render layer that draws a permanently-visible "secondary weapon" model attached to
 * an entity's body.
 *
 * <h3>Routing</h3>
 * <ul>
 *   <li>Bow / Crossbow secondary → {@link #renderOnBack} (translate
 *       {@code (0, 0.42, 0.22)} in body-local space).</li>
 *   <li>Potion secondary → {@link #renderPotionAtHip}.</li>
 *   <li>Any other secondary → {@link #renderAtHip} (translate
 *       {@code (0.28, 0.62, 0.0)}). Left-handed entities flip {@code -1} on X.</li>
 * </ul>
 *
 * <p>The weapon data comes from the render state via the {@link SecondaryWeaponRenderData}
 * ContextKey, and the pre-baked {@link ItemStackRenderState} is submitted via
 * {@link ItemStackRenderState#submit(PoseStack, SubmitNodeCollector, int, int, int)}.
 */
public class SecondaryWeaponLayer<S extends EntityRenderState, M extends EntityModel<? super S>>
        extends RenderLayer<S, M> {

    // Body-local translation for back slot (Z positive = behind a forward-facing body).
    private static final float BACK_X = 0.0F;
    /**
     * Offsets here are applied after body.translateAndRotate, so they are in body-local block
     * units, not model pixels.
     */
    private static final float BACK_Y = 0.42F;
    private static final float BACK_Z = 0.22F;
    private static final float BACK_ROT_Z_BOW      = -30.0F; // bow tilts ~30° for back carry
    private static final float BACK_ROT_Z_CROSSBOW = -75.0F; // crossbow tilts ~75° for back carry
    private static final float BACK_SCALE = 0.8F;

    // Hip slot for non-ranged, non-potion secondaries.
    private static final float HIP_X_VANILLA      = -0.28F;
    /**
     * Illagers get their own offsets because of the robed body shape.
     */
    private static final float HIP_X_ILLAGER      = -0.30F;
    private static final float HIP_Y_VANILLA      =  0.62F;
    // Illager: separate Y offset for the robed model.
    private static final float HIP_Y_ILLAGER      =  0.95F;
    private static final float HIP_Z              =  0.00F;
    private static final float HIP_ROT_Y          = -90.0F; // turn 90° so the long axis runs along the body
    private static final float HIP_ROT_Z          = -90.0F; // rotate handle outward
    private static final float HIP_SCALE          =  0.60F;

    // Potion on hip when it was the secondary item.
    private static final float POTION_X_VANILLA      = -0.28F;
    private static final float POTION_X_ILLAGER      = -0.30F;
    // Illager: raise 0.30 so the potion clears the wider robed hip geometry.
    private static final float POTION_Y_VANILLA      =  0.55F;
    private static final float POTION_Y_ILLAGER      =  0.85F;
    private static final float POTION_Z              =  0.00F;
    private static final float POTION_SCALE          =  0.55F;

    public SecondaryWeaponLayer(RenderLayerParent<S, M> parent) {
        super(parent);
    }

    /**
     * Resolves the body part to attach our model transform onto.
     *
     * <ul>
     *   <li>{@link HumanoidModel} exposes a {@code body} field directly.</li>
     *   <li>Other models are searched for a root child named {@code "body"};
     *       returns {@code null} when there is none.</li>
     * </ul>
     */
    private ModelPart resolveBody() {
        M model = getParentModel();
        if (model instanceof HumanoidModel<?> humanoid) {
            return humanoid.body;
        }
        try {
            // A model with no "body" child throws here. The resulting null makes submit draw
            // nothing.
            return model.root().getChild("body");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight,
                       S state, float yRot, float xRot) {
        SecondaryWeaponRenderData.Holstered data = state.getRenderData(SecondaryWeaponRenderData.KEY);
        // Entities with no holstered data draw nothing from this layer.
        if (data == null) return;
        ItemStackRenderState itemState = data.itemState();
        // An empty baked item state means nothing to submit.
        if (itemState.isEmpty()) return;

        // Preserve key boolean decisions from the capture point.
        ItemStack secondary = data.stack();
        // Ranged is checked first, so a bow or crossbow always goes to the back slot even if other
        // tests would also match.
        boolean secondaryIsRanged = secondary.getItem() instanceof BowItem
                            || secondary.getItem() instanceof CrossbowItem;
        boolean secondaryIsPotion = secondary.getItem() instanceof PotionItem;
        boolean isIllager = state instanceof IllagerRenderState;
        boolean leftHanded = data.leftHanded();

        ModelPart body = resolveBody();
        if (body == null) return;

        // Push and pop keep the body transform and slot offsets from leaking into later layers.
        // renderOnBack and renderPotionAtHip rely on this pop and do not pop themselves.
        poseStack.pushPose();
        // Drive the slot's transform off the model body part so it rotates and
        // bobs with the entity.
        body.translateAndRotate(poseStack);

        if (secondaryIsRanged) {
            // Bow / Crossbow — back
            boolean isCrossbow = secondary.getItem() instanceof CrossbowItem;
            renderOnBack(poseStack, collector, packedLight, itemState, isCrossbow);
        } else if (secondaryIsPotion) {
            // Potion — its own hip slot
            renderPotionAtHip(poseStack, collector, packedLight, itemState, isIllager, leftHanded);
        } else {
            // Everything else — hip
            renderAtHip(poseStack, collector, packedLight, itemState, isIllager, leftHanded);
        }

        poseStack.popPose();
    }

    private void renderOnBack(PoseStack poseStack, SubmitNodeCollector collector,
                              int packedLight, ItemStackRenderState itemState, boolean isCrossbow) {
        // Order matters: translate to the slot, tilt about that point, then scale the item around
        // it.
        poseStack.translate(
                BACK_X,
                BACK_Y,
                BACK_Z
        );
        float zRot = isCrossbow ? BACK_ROT_Z_CROSSBOW : BACK_ROT_Z_BOW;
        poseStack.mulPose(Axis.ZP.rotationDegrees(zRot));
        poseStack.scale(BACK_SCALE, BACK_SCALE, BACK_SCALE);
        itemState.submit(poseStack, collector, packedLight, OverlayTexture.NO_OVERLAY, 0);
    }

    private void renderAtHip(PoseStack poseStack, SubmitNodeCollector collector,
                             int packedLight, ItemStackRenderState itemState, boolean isIllager, boolean leftHanded) {
        // Left-handed entities mirror the whole hip transform across X.
        float hipX = isIllager ? HIP_X_ILLAGER : HIP_X_VANILLA;
        float hipY = isIllager ? HIP_Y_ILLAGER : HIP_Y_VANILLA;
        // The inner push and pop limit the mirror to this item only.
        poseStack.pushPose();
        // The mirror comes before the translate, so it also flips the offset. Example: vanilla
        // hipX -0.28 translates to +0.28, which the mirror puts at -0.28. The item's own geometry
        // is mirrored as well.
        if (leftHanded) {
            poseStack.scale(-1.0F, 1.0F, 1.0F);
        }
        poseStack.translate(-hipX, hipY, HIP_Z);
        poseStack.mulPose(Axis.YP.rotationDegrees(HIP_ROT_Y));
        poseStack.mulPose(Axis.ZP.rotationDegrees(HIP_ROT_Z));
        poseStack.scale(HIP_SCALE, HIP_SCALE, HIP_SCALE);
        itemState.submit(poseStack, collector, packedLight, OverlayTexture.NO_OVERLAY, 0);
        poseStack.popPose();
    }

    private void renderPotionAtHip(PoseStack poseStack, SubmitNodeCollector collector,
                                   int packedLight, ItemStackRenderState itemState, boolean isIllager, boolean leftHanded) {
        // Same side-switching as renderAtHip, done by flipping the X offset and Y rotation.
        float potionX = isIllager ? POTION_X_ILLAGER : POTION_X_VANILLA;
        float potionY = isIllager ? POTION_Y_ILLAGER : POTION_Y_VANILLA;
        // Match left arms
        float xOffset = leftHanded ? potionX : -potionX;
        float yRotDeg  = leftHanded ? -90.0F : 90.0F;
        poseStack.translate(xOffset, potionY, POTION_Z);
        poseStack.mulPose(Axis.YP.rotationDegrees(yRotDeg));
        // A 180° turn about Z hangs the bottle upside down.
        poseStack.mulPose(Axis.ZP.rotationDegrees(180.0F)); // flip bottle
        poseStack.scale(POTION_SCALE, POTION_SCALE, POTION_SCALE);
        itemState.submit(poseStack, collector, packedLight, OverlayTexture.NO_OVERLAY, 0);
    }
}
