// Stand-in for the loader's EntityRenderersEvent: renderer registration and layer attachment against the client's dispatchers.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final EntityRenderDispatcher entities;
        private final BlockEntityRenderDispatcher blockEntities;
        public RegisterRenderers(EntityRenderDispatcher entities, BlockEntityRenderDispatcher blockEntities) { this.entities = entities; this.blockEntities = blockEntities; }
        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            // This stub builds the renderer at once from the dispatcher's context, whereas the
            // loader only records the provider and builds renderers on each resource reload.
            entities.renderers.put(type, provider.create(entities.context));
        }
        public <T extends BlockEntity, S extends BlockEntityRenderState> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
            blockEntities.renderers.put(type, provider.create(blockEntities.context));
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final EntityRenderDispatcher entities;
        public AddLayers(EntityRenderDispatcher entities) { this.entities = entities; }
        public EntityRenderer<?, ?> getRenderer(EntityType<?> type) { return entities.renderers.get(type); }
    }
}
