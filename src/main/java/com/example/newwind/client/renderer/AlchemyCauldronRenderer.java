/*
 * Shows a cauldron's ingredients as small items that float in a ring above the block.
 * extractRenderState resolves each non-empty stack into an ItemStackRenderState. It also records
 * the interpolated time and a radius factor taken from the block entity's activation progress.
 * submit then places each item on a shared orbit with its own bob and its own three-axis wobble.
 * As activation nears completion, the ring shrinks toward the center.
 */
package com.example.newwind.client.renderer;

import com.example.newwind.blockentity.AlchemyCauldronBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class AlchemyCauldronRenderer implements BlockEntityRenderer<AlchemyCauldronBlockEntity, AlchemyCauldronRenderer.State> {

    private final ItemModelResolver itemModelResolver;

    public AlchemyCauldronRenderer(BlockEntityRendererProvider.Context context) {
        // Kept from the provider context so that stacks can be resolved during extraction.
        this.itemModelResolver = context.itemModelResolver();
    }

    // 悬浮中心高度与上下浮动
    private static final float Y_CENTER = 0.94f;
    private static final float Y_AMPLITUDE = 0.04f;
    private static final float BOB_FREQ = 0.1f;
    // 圆周轨道
    private static final float ORBIT_FREQ = 0.03f;
    private static final float RING_RADIUS = 0.25f;
    // 物品缩放 — 缩放至 40%
    private static final float SPRITE_SCALE = 0.4f;
    // 旋转 — 每个轴独立频率
    private static final float YAW_FREQ    = 1.5f;
    private static final float PITCH_FREQ  = 0.08f;
    private static final float ROLL_FREQ   = 0.11f;
    private static final float TILT_AMP_DEG = 10f;

    public static class State extends BlockEntityRenderState {
        /**
         * Game time plus partialTick, in ticks. It drives every orbit, bob and rotation phase in
         * submit.
         */
        float t;
        float radiusMul;  // 1 - 激活进度
        final List<ItemStackRenderState> items = new ArrayList<>();
    }

    @Override
    public State createRenderState() { return new State(); }

    @Override
    public void extractRenderState(AlchemyCauldronBlockEntity be, State s, float partialTick,
                                   Vec3 cameraPos, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(be, s, partialTick, cameraPos, breakProgress);
        // Cleared first so a cauldron that has been emptied shows nothing.
        s.items.clear();

        if (be.getLevel() == null) return;
        List<ItemStack> ingredients = be.getIngredients();
        if (ingredients.isEmpty()) return;

        long gameTime = be.getLevel().getGameTime();
        s.t = gameTime + partialTick;
        // Example: a progress of 0.75 leaves 0.25, so the ring radius drops from 0.25 to 0.0625.
        s.radiusMul = 1f - be.activationProgress(gameTime, partialTick);

        // Packed block position cut to an int. Adding i gives each item a different model seed
        // while staying stable from frame to frame.
        int seed = (int) be.getBlockPos().asLong();
        for (int i = 0; i < ingredients.size(); i++) {
            ItemStack stack = ingredients.get(i);
            // Empty stacks are left out, so the indexes used in submit refer to s.items and not to
            // the ingredient list.
            if (stack.isEmpty()) continue;
            ItemStackRenderState rs = new ItemStackRenderState();
            itemModelResolver.updateForTopItem(rs, stack, ItemDisplayContext.GROUND,
                    be.getLevel(), null, seed + i);
            s.items.add(rs);
        }
    }

    @Override
    public void submit(State s, PoseStack poseStack, SubmitNodeCollector collector,
                       CameraRenderState cam) {
        int count = s.items.size();
        for (int i = 0; i < count; i++) {
            ItemStackRenderState rs = s.items.get(i);
            if (rs.isEmpty()) continue;

            // 圆周均匀分布
            float angularOffset = count > 1 ? (float) (i * (2 * Math.PI / count)) : 0f;
            float orbitAngle = s.t * ORBIT_FREQ + angularOffset;

            // Y 轴独立浮动，每个物品相位差
            float bobAngle = s.t * BOB_FREQ + i * (float) (Math.PI / 2);

            // 激活进度越高，轨道半径越小
            float effectiveRadius = RING_RADIUS * s.radiusMul;

            // Orbit is centered on the middle of the block in X and Z.
            float x = 0.5f + effectiveRadius * (float) Math.cos(orbitAngle);
            float z = 0.5f + effectiveRadius * (float) Math.sin(orbitAngle);
            float y = Y_CENTER + Y_AMPLITUDE * (float) Math.sin(bobAngle);

            // 三轴独立速度 + 每物品相位偏移
            float yawDeg   = (s.t * YAW_FREQ   + i * 30f ) % 360f;
            float pitchDeg =  (float) Math.sin(s.t * PITCH_FREQ + i * 1.7f) * TILT_AMP_DEG;
            float rollDeg  =  (float) Math.cos(s.t * ROLL_FREQ  + i * 2.3f) * TILT_AMP_DEG;

            // Push and pop keep each item's translation, rotation and scale from carrying over to
            // the next item.
            poseStack.pushPose();
            poseStack.translate(x, y, z);
            poseStack.mulPose(Axis.YP.rotationDegrees(yawDeg));
            poseStack.mulPose(Axis.XP.rotationDegrees(pitchDeg));
            poseStack.mulPose(Axis.ZP.rotationDegrees(rollDeg));
            poseStack.scale(SPRITE_SCALE, SPRITE_SCALE, SPRITE_SCALE);

            // Uses the light taken from the block during base extraction, with no damage overlay.
            rs.submit(poseStack, collector, s.lightCoords, OverlayTexture.NO_OVERLAY, 0);

            poseStack.popPose();
        }
    }
}
