// Stand-in for the game's BlockEntityRenderDispatcher: renderers by block-entity type; renders one block entity into a collector.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

public class BlockEntityRenderDispatcher {
    public final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers = new HashMap<>();
    public final BlockEntityRendererProvider.Context context;

    public BlockEntityRenderDispatcher(ItemModelResolver itemModelResolver) { context = new BlockEntityRendererProvider.Context(itemModelResolver); }

    /**
     * The state is extracted with the camera at the origin, no break overlay, a blank camera state
     * and no range check, unlike the game's dispatcher.
     */
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity, S extends BlockEntityRenderState> boolean submit(T be, float partialTick, PoseStack poseStack, SubmitNodeCollector collector) {
        BlockEntityRenderer<T, S> renderer = (BlockEntityRenderer<T, S>) renderers.get(be.getType());
        if (renderer == null) return false;
        S state = renderer.createRenderState();
        renderer.extractRenderState(be, state, partialTick, Vec3.ZERO, null);
        renderer.submit(state, poseStack, collector, new CameraRenderState());
        return true;
    }
}
