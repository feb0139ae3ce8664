// Stand-in for the loader's RegisterRenderStateModifiersEvent: adds a modifier to every living renderer of the given class.
package net.neoforged.neoforge.client.renderstate;

import java.util.Collection;
import java.util.function.BiConsumer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterRenderStateModifiersEvent extends Event implements IModBusEvent {
    private final Collection<EntityRenderer<?, ?>> renderers;
    public RegisterRenderStateModifiersEvent(Collection<EntityRenderer<?, ?>> renderers) { this.renderers = renderers; }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public <E extends LivingEntity, S extends LivingEntityRenderState> void registerEntityModifier(Class<? extends LivingEntityRenderer> rendererClass, BiConsumer<E, S> modifier) {
        for (EntityRenderer r : renderers) if (rendererClass.isInstance(r)) r.renderStateModifiers.add(modifier);
    }
}
