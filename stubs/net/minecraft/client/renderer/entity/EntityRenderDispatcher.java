// Stand-in for the game's EntityRenderDispatcher: the vanilla renderers the mod's layers attach to plus registered ones; renders an entity into a collector.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.illager.AbstractIllager;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();
    public final EntityRendererProvider.Context context;

    public EntityRenderDispatcher(ItemModelResolver itemModelResolver) {
        context = new EntityRendererProvider.Context(itemModelResolver);
        for (EntityType<?> t : new EntityType<?>[] {EntityType.SKELETON, EntityType.STRAY, EntityType.WITHER_SKELETON, EntityType.ZOMBIE,
                EntityType.HUSK, EntityType.DROWNED, EntityType.PIGLIN, EntityType.PIGLIN_BRUTE, EntityType.ZOMBIFIED_PIGLIN}) {
            MobRenderer<Mob, HumanoidRenderState, HumanoidModel<HumanoidRenderState>> r = new MobRenderer<>(context, new HumanoidModel<>(), HumanoidRenderState::new);
            r.addLayer(new ItemInHandLayer<>(r));
            renderers.put(t, r);
        }
        renderers.put(EntityType.PILLAGER, new IllagerRenderer<>(context, s -> true));
        renderers.put(EntityType.VINDICATOR, new IllagerRenderer<>(context, s -> s.isAggressive));
        renderers.put(EntityType.EVOKER, new IllagerRenderer<>(context, s -> s.armPose == AbstractIllager.IllagerArmPose.SPELLCASTING));
        renderers.put(EntityType.ILLUSIONER, new IllagerRenderer<>(context, s -> s.isAggressive || s.armPose == AbstractIllager.IllagerArmPose.SPELLCASTING));
        // No layers are added to the villager here, while the game's villager renderer draws a
        // crossed-arms item layer among others.
        renderers.put(EntityType.VILLAGER, new MobRenderer<>(context, body(), ArmedEntityRenderState::new));
        renderers.put(EntityType.SLIME, new MobRenderer<>(context, body(), LivingEntityRenderState::new));
    }

    private static <S extends EntityRenderState> EntityModel<S> body() { return new EntityModel<>(new ModelPart(Map.of("body", new ModelPart(Map.of())))); }

    /**
     * Unlike the game's dispatcher, no camera position, offset, shadow or name tag is handled; the
     * state goes straight to the renderer with a blank camera state.
     */
    @SuppressWarnings("unchecked")
    public <T extends Entity, S extends EntityRenderState> S submit(T entity, float partialTick, PoseStack poseStack, SubmitNodeCollector collector) {
        EntityRenderer<T, S> renderer = (EntityRenderer<T, S>) renderers.get(entity.getType());
        S state = renderer.createRenderState(entity, partialTick);
        renderer.submit(state, poseStack, collector, new CameraRenderState());
        return state;
    }
}
