/*
 * Scales slime models smoothly toward a pending size change. A render-state modifier copies the
 * transition target, the remaining ticks and the current size into the render state, or clears it.
 * The Pre render handler then reads that record each frame and scales the whole PoseStack, easing
 * from 1 toward target/currentSize over TRANSITION_DURATION ticks.
 */
package com.example.newwind.client.render;

import com.example.newwind.attachment.ModAttachments;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Slime;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;

/**
 * 史莱姆家族切换中时把模型从当前 size 缩放插到目标 size。
 * rendererState modifier 把 EntityRenderState 与 entity 解耦；每帧在 {@link RenderLivingEvent.Pre}
 * 直接缩放 PoseStack——所有 attached layer 都走同一矩阵，无需逐 layer 拦截。
 */
@EventBusSubscriber(modid = "newwind", value = Dist.CLIENT)
public final class SlimeLikeTransitionRenderer {
    /**
     * Full easing length in ticks: a remaining count equal to this gives progress 0, and a count
     * of 0 gives progress 1.
     */
    private static final int TRANSITION_DURATION = 12;

    public static final ContextKey<Transition> TRANSITION =
        new ContextKey<>(Identifier.fromNamespaceAndPath("newwind", "slime_transition"));

    /**
     * @param target  Transition 终点 size；currentSize 等于 Slime#getSize() 当前值，缩放比=lerp(1, target/currentSize, t)。
     * @param ticks   剩余的 Transition 倒计时 tick 数。
     */
    public record Transition(int target, int ticks, int currentSize) {}

    private SlimeLikeTransitionRenderer() {
    }

    public static void onRegisterRenderStateModifiers(RegisterRenderStateModifiersEvent event) {
        event.registerEntityModifier(LivingEntityRenderer.class, (LivingEntity entity, LivingEntityRenderState state) -> {
            // Non-slime entities get null, so the Pre handler returns without scaling them.
            if (!(entity instanceof Slime slime)) {
                state.setRenderData(TRANSITION, null);
                return;
            }
            int target = slime.getData(ModAttachments.SLIME_TRANSITION_TARGET.get());
            int currentSize = slime.getSize();
            // A zero target, or one equal to the current size, is treated as no transition, which
            // avoids scaling and a division by an unchanged ratio.
            if (target == 0 || target == currentSize) {
                state.setRenderData(TRANSITION, null);
                return;
            }
            int ticks = slime.getData(ModAttachments.SLIME_TRANSITION_TICKS.get());
            state.setRenderData(TRANSITION, new Transition(target, ticks, currentSize));
        });
    }

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?, ?> event) {
        Transition t = event.getRenderState().getRenderData(TRANSITION);
        if (t == null) return;
        // Example: 6 ticks remaining with partial tick 0 gives (12 - 6 + 0) / 12 = 0.5; smoothstep
        // keeps 0.5, and with target 4 and current size 2 the scale is lerp(0.5, 1, 2) = 1.5.
        float progress = (TRANSITION_DURATION - t.ticks() + event.getPartialTick()) / TRANSITION_DURATION;
        progress = Mth.clamp(progress, 0.0F, 1.0F);
        // smoothstep 缓入缓出，避免 size 跳变视觉生硬
        progress = progress * progress * (3.0F - 2.0F * progress);
        float scale = Mth.lerp(progress, 1.0F, (float) t.target() / t.currentSize());
        // Equal scaling on all three axes keeps proportions, and the clamp above keeps the factor
        // between 1 and target/currentSize.
        event.getPoseStack().scale(scale, scale, scale);
    }
}
