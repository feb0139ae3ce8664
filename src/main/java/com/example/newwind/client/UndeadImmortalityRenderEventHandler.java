/*
 * Makes living entities that have the UNDEAD_IMMORTALITY_MARKER effect shake sideways while they
 * are rendered. The registered modifier copies the effect check into each living render state
 * under IMMORTAL when the state is filled in. The pre-render handler later reads that flag and
 * shifts the pose stack by a small random X and Z offset, with the flag passed between the two
 * steps through the render state only.
 */
package com.example.newwind.client;

import com.example.newwind.registry.ModEffects;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.util.context.ContextKey;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;

/**
 * {@link ModEffects#UNDEAD_IMMORTALITY_MARKER} 效果的客户端渲染。
 * <ul>
 *   <li>{@link #onRegisterRenderStateModifiers}：为生物渲染器注册 IMMORTAL
 *       渲染状态修饰器，将 entity.hasEffect(MARKER) 写入渲染状态。</li>
 *   <li>{@link #onRenderLivingPre}：在渲染前、IMMORTAL 为 true 时，以
 *       最多 ±0.05 的随机抖动平移姿态栈。</li>
 * </ul>
 */
@EventBusSubscriber(modid = "newwind", value = Dist.CLIENT)
public final class UndeadImmortalityRenderEventHandler {

    /**
     * One random source shared across all entities and frames, so each render draws fresh offsets.
     */
    private static final RandomSource RANDOM = RandomSource.create();

    /**
     * Public so other client code can read the same render-data flag.
     */
    public static final ContextKey<Boolean> IMMORTAL =
            new ContextKey<>(Identifier.fromNamespaceAndPath("newwind", "undead_immortality"));

    private UndeadImmortalityRenderEventHandler() {}

    public static void onRegisterRenderStateModifiers(RegisterRenderStateModifiersEvent event) {
        // Registered on LivingEntityRenderer, so only living-entity render states ever carry the
        // flag.
        event.registerEntityModifier(LivingEntityRenderer.class, (entity, st) ->
                st.setRenderData(IMMORTAL, entity.hasEffect(ModEffects.UNDEAD_IMMORTALITY_MARKER)));
    }

    @SubscribeEvent
    public static void onRenderLivingPre(RenderLivingEvent.Pre<?, ?, ?> event) {
        // The flag is null when the modifier did not fill this state, and the null check treats
        // that case as not immortal.
        Boolean immortal = event.getRenderState().getRenderData(IMMORTAL);
        if (immortal != null && immortal) {
            // nextFloat() lies in [0, 1), so each offset lies in [-0.05, 0.05); for example 0.8
            // gives (0.8 - 0.5) * 0.1 = 0.03.
            float jitterX = (RANDOM.nextFloat() - 0.5F) * 0.1F;
            float jitterZ = (RANDOM.nextFloat() - 0.5F) * 0.1F;
            // Y is left at zero, so the shake is horizontal and the entity's height stays fixed.
            event.getPoseStack().translate(jitterX, 0.0, jitterZ);
        }
    }
}
