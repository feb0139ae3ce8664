/*
 * Draws floating beetroot items inside the beetroot cauldron while its block state is in the RAW
 * phase. Each frame, extractRenderState reads the phase, BEETROOT_COUNT and the interpolated game
 * time into a State, and resolves the beetroot item model once into that state. submit then loops
 * over the count and gives each copy its own orbit position, vertical bob and three rotations, all
 * derived from time and index. Each copy is wrapped in its own pushed and popped pose. A count of
 * zero in the state means nothing is drawn.
 */
package com.example.newwind.client.renderer;

import com.example.newwind.block.BeetrootCauldronBlock;
import com.example.newwind.blockentity.BeetrootCauldronBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * 在甜菜根炼药锅中按 beetroot 数量渲染真实的甜菜根物品（{@link Items#BEETROOT}），
 * 让它们浮在液面上"漂浮"。
 *
 * <p>实现细节：每帧按 beetroot 数量遍历，每个甜菜根独立计算位置/摇摆/旋转后提交渲染。
 */
public class BeetrootCauldronRenderer implements BlockEntityRenderer<BeetrootCauldronBlockEntity,
        BeetrootCauldronRenderer.State> {

    // ==== 位置/动画参数 ====
    /** Y 轴中心 */
    private static final float Y_CENTER = 0.9f;
    /** Y 轴漂浮幅度（±0.05 格 ≈ ±0.8px） */
    private static final float Y_AMPLITUDE = 0.05f;
    /** Y 轴漂浮角速度（弧度/tick，0.1 → 约 63 tick / 3 秒一圈） */
    private static final float BOB_FREQ = 0.1f;
    /** 水平绕圈的角速度（弧度/tick，0.04 → 约 157 tick / 7.85 秒一圈） */
    private static final float ORBIT_FREQ = 0.04f;
    /** 绕圈半径（格，0.21875 = 3.5px） */
    private static final float RING_RADIUS = 0.21875f;
    /** 物品缩放 */
    private static final float SPRITE_SCALE = 0.45f;
    /** 绕 Y 轴自旋速度（度/tick，3.0 → 6 秒一圈） */
    private static final float YAW_FREQ = 3.0f;
    /** 绕 X 轴摇摆速度（弧度/tick） */
    private static final float PITCH_FREQ = 0.13f;
    /** 绕 X/Z 轴摇摆幅度（度） */
    private static final float TILT_AMP_DEG = 18.0f;
    /** 绕 Z 轴摇摆速度（弧度/tick）—— 与 PITCH 不同步，制造更复杂的翻转轨迹 */
    private static final float ROLL_FREQ = 0.17f;

    /**
     * Taken from the renderer context and used on every extraction to resolve the beetroot stack's
     * model.
     */
    private final ItemModelResolver itemModelResolver;

    public BeetrootCauldronRenderer(BlockEntityRendererProvider.Context ctx) {
        this.itemModelResolver = ctx.itemModelResolver();
    }

    /** 单帧状态：beetroot 数量 + 时间 + 预解析好的 ItemStackRenderState */
    public static class State extends BlockEntityRenderState {
        /**
         * Animation clock in ticks, as game time plus partial ticks.
         */
        float t;
        /**
         * Number of beetroots to draw; zero makes submit skip.
         */
        int count;
        /**
         * Resolved once per frame and submitted once per beetroot, each time under a different
         * pose.
         */
        final ItemStackRenderState beetroot = new ItemStackRenderState();
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    /** 从 BE + 方块状态读最新值，并预解析 beetroot 物品外观。 */
    @Override
    public void extractRenderState(
            BeetrootCauldronBlockEntity blockEntity,
            State renderState,
            float partialTicks,
            Vec3 cameraPos,
            ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress
    ) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, renderState, partialTicks, cameraPos, breakProgress);
        // Reset before any check, so every early return below leaves a state that submit skips.
        renderState.count = 0;

        BlockState blockState = blockEntity.getBlockState();
        // Guards the getValue calls below, which read properties defined only on this block.
        if (!(blockState.getBlock() instanceof BeetrootCauldronBlock)) return;
        // 非 RAW 阶段不渲染浮物
        if (blockState.getValue(BeetrootCauldronBlock.PHASE) != BeetrootCauldronBlock.Phase.RAW) return;
        int count = blockState.getValue(BeetrootCauldronBlock.BEETROOT_COUNT);
        if (count <= 0) return;

        Level level = blockEntity.getLevel();
        if (level == null) return;

        renderState.count = count;
        // partialTicks adds the fraction between ticks so motion stays smooth; game time 100 with
        // partialTicks 0.25 gives t = 100.25.
        renderState.t = level.getGameTime() + partialTicks;

        // 解析一次 beetroot 物品外观（所有浮物共享同一份 renderState，位置/旋转在 submit() 里逐个加）
        this.itemModelResolver.updateForTopItem(
                renderState.beetroot,
                new ItemStack(Items.BEETROOT),
                ItemDisplayContext.GROUND,
                level,
                null,
                (int) blockEntity.getBlockPos().asLong()
        );
    }

    /** 按 count 提交多个独立漂浮位姿的 beetroot。 */
    @Override
    public void submit(State renderState, PoseStack poseStack, SubmitNodeCollector nodeCollector, CameraRenderState cameraState) {
        // Also skips when the resolved item model came out empty.
        if (renderState.count <= 0 || renderState.beetroot.isEmpty()) return;

        // With count 3 the starting orbit phases are 0, 2π/3 and 4π/3, so the beetroots sit 120°
        // apart on the ring.
        for (int i = 0; i < renderState.count; i++) {
            // 每颗漂浮的水平绕圈起始相位（均匀分布在 2π 上）
            float orbitPhase = (renderState.count > 1)
                    ? (float) (i * (Math.PI * 2.0 / renderState.count))
                    : 0.0f;

            // At t = 100 the first beetroot is at 100 × 0.04 = 4 rad around the ring.
            float orbitAngle = renderState.t * ORBIT_FREQ + orbitPhase;
            // Y 漂浮每颗独立起始相位 π/2 错开，多颗时上下波动不齐
            float bobAngle = renderState.t * BOB_FREQ + i * (float) (Math.PI / 2.0);

            // 以方块中心 (0.5, 0.5) 为圆心水平绕圈
            float x = 0.5f + RING_RADIUS * (float) Math.cos(orbitAngle);
            // Circle of radius 0.21875 around the block's horizontal centre, so items stay between
            // 0.28125 and 0.71875 on each axis.
            float z = 0.5f + RING_RADIUS * (float) Math.sin(orbitAngle);
            // With centre 0.9 and amplitude 0.05, height stays between 0.85 and 0.95 of a block.
            float y = Y_CENTER + Y_AMPLITUDE * (float) Math.sin(bobAngle);

            // 绕自身 Y 轴自旋，每颗初始相位错开 30° 避免多颗视觉同步
            float yaw = (renderState.t * YAW_FREQ + i * 30.0f) % 360.0f;

            // 绕 X 轴摇摆（±18°），不同 i 相位错开
            float pitch = (float) Math.sin(renderState.t * PITCH_FREQ + i * 1.7f) * TILT_AMP_DEG;
            // 绕 Z 轴摇摆用 cos，与 pitch 的 sin 错开
            float roll = (float) Math.cos(renderState.t * ROLL_FREQ + i * 2.3f) * TILT_AMP_DEG;

            // The push/pop pair keeps each beetroot's transforms separate; without the pop, every
            // iteration would build on the previous one's offset and rotation.
            poseStack.pushPose();
            // Translating before rotating and scaling makes each beetroot spin about its own
            // position, and the scale doesn't shrink the orbit offset.
            poseStack.translate(x, y, z);
            poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
            poseStack.mulPose(Axis.XP.rotationDegrees(pitch));
            poseStack.mulPose(Axis.ZP.rotationDegrees(roll));
            poseStack.scale(SPRITE_SCALE, SPRITE_SCALE, SPRITE_SCALE);

            // Uses the light value held in the base render state and no damage overlay.
            renderState.beetroot.submit(poseStack, nodeCollector, renderState.lightCoords, OverlayTexture.NO_OVERLAY, 0);

            poseStack.popPose();
        }
    }
}
