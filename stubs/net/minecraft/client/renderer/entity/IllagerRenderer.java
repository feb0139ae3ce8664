// Stand-in for the game's IllagerRenderer: illager model and state; the held item is drawn only in the poses where the illager shows it.
package net.minecraft.client.renderer.entity;

import java.util.function.Predicate;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.monster.illager.IllagerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.IllagerRenderState;
import net.minecraft.world.entity.monster.illager.AbstractIllager;

public class IllagerRenderer<T extends AbstractIllager> extends MobRenderer<T, IllagerRenderState, IllagerModel<IllagerRenderState>> {
    public IllagerRenderer(EntityRendererProvider.Context context, Predicate<IllagerRenderState> showsItem) {
        super(context, new IllagerModel<>(), IllagerRenderState::new);
        addLayer(new ItemInHandLayer<>(this) {
            @Override
            public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, IllagerRenderState state, float yRot, float xRot) {
                if (showsItem.test(state)) super.submit(poseStack, collector, light, state, yRot, xRot);
            }
        });
    }

    /**
     * Only aggression and arm pose are copied; the game copies more, such as crossbow charge and
     * attack swing.
     */
    @Override
    public void extractRenderState(T entity, IllagerRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.isAggressive = entity.isAggressive();
        state.armPose = entity.getArmPose();
    }
}
