// Stand-in for the game's EntityRenderer: copies an entity into a render state (then runs the render-state modifiers) and submits it.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LightLayer;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
    protected final ItemModelResolver itemModelResolver;
    public final List<BiConsumer<? super T, ? super S>> renderStateModifiers = new ArrayList<>();

    protected EntityRenderer(EntityRendererProvider.Context context) { this.itemModelResolver = context.itemModelResolver(); }

    public abstract S createRenderState();

    public final S createRenderState(T entity, float partialTick) {
        S state = createRenderState();
        extractRenderState(entity, state, partialTick);
        for (BiConsumer<? super T, ? super S> m : renderStateModifiers) m.accept(entity, state);
        return state;
    }

    public void extractRenderState(T entity, S state, float partialTick) {
        state.ageInTicks = entity.tickCount + partialTick;
        state.partialTick = partialTick;
        state.isInvisible = entity.isInvisible();
        // Light is packed sky<<4|block here, not the game's block<<4|sky<<20; position and name
        // tag are not copied.
        state.lightCoords = entity.level().getBrightness(LightLayer.SKY, entity.blockPosition()) << 4 | entity.level().getBrightness(LightLayer.BLOCK, entity.blockPosition());
    }

    /**
     * Empty here; the game's base renderer submits leashes and the name tag.
     */
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {}
}
