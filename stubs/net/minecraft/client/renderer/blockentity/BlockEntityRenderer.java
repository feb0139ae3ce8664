// Stand-in for the game's BlockEntityRenderer: copies a block entity into a render state, then submits it.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public interface BlockEntityRenderer<T extends BlockEntity, S extends BlockEntityRenderState> {
    S createRenderState();

    /**
     * Only light is set, as sky<<4|block, with 0xFF when there is no level; the game packs
     * block<<4|sky<<20 and copies more.
     */
    default void extractRenderState(T be, S state, float partialTick, Vec3 cameraPos, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        state.lightCoords = be.getLevel() == null ? 0xFF
                : be.getLevel().getBrightness(LightLayer.SKY, be.getBlockPos()) << 4 | be.getLevel().getBrightness(LightLayer.BLOCK, be.getBlockPos());
    }

    void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera);

    default AABB getRenderBoundingBox(T be) { return new AABB(be.getBlockPos()); }
}
