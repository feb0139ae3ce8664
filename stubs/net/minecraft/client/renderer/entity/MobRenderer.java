// Stand-in for the game's MobRenderer: a living renderer with a given model and render-state kind.
package net.minecraft.client.renderer.entity;

import java.util.function.Supplier;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.Mob;

public class MobRenderer<T extends Mob, S extends LivingEntityRenderState, M extends EntityModel<? super S>> extends LivingEntityRenderer<T, S, M> {
    private final Supplier<S> stateFactory;
    public MobRenderer(EntityRendererProvider.Context context, M model, Supplier<S> stateFactory) { super(context, model); this.stateFactory = stateFactory; }
    @Override public S createRenderState() { return stateFactory.get(); }
}
