// Stand-in for the loader's RenderLivingEvent: posted on the game bus before a living entity is drawn; cancelling skips it.
package net.neoforged.neoforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Unlike NeoForge's event, this stub carries no renderer, buffer source or packed light, only the
 * render state, partial tick and pose stack.
 */
public abstract class RenderLivingEvent<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends Event {
    private final S renderState;
    private final float partialTick;
    private final PoseStack poseStack;

    protected RenderLivingEvent(S renderState, float partialTick, PoseStack poseStack) {
        this.renderState = renderState; this.partialTick = partialTick; this.poseStack = poseStack;
    }
    public S getRenderState() { return renderState; }
    public float getPartialTick() { return partialTick; }
    public PoseStack getPoseStack() { return poseStack; }

    public static class Pre<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends RenderLivingEvent<T, S, M> implements ICancellableEvent {
        public Pre(S renderState, float partialTick, PoseStack poseStack) {
            super(renderState, partialTick, poseStack);
        }
    }
}
