// Stand-in for the game's SubmitNodeCollector: records submitted models, items and custom geometry in public lists.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class SubmitNodeCollector {
    public record Vertex(Vector3f pos, int r, int g, int b, int a) {}
    public record Geometry(RenderType type, List<Vertex> vertices) {}
    public record Item(ItemStack stack, ItemDisplayContext context, Matrix4f pose, int light, int overlay) {}
    public record Model(EntityModel<?> model, EntityRenderState state, Matrix4f pose, Identifier texture) {}
    public interface CustomGeometryRenderer { void render(PoseStack.Pose pose, VertexConsumer consumer); }

    public final List<Geometry> geometry = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Model> models = new ArrayList<>();

    public void submitItem(PoseStack poseStack, ItemStack stack, ItemDisplayContext context, int light, int overlay) {
        items.add(new Item(stack, context, new Matrix4f(poseStack.last().pose()), light, overlay));
    }

    public void submitModel(EntityModel<?> model, EntityRenderState state, PoseStack poseStack, Identifier texture) {
        models.add(new Model(model, state, new Matrix4f(poseStack.last().pose()), texture));
    }

    /**
     * Unlike the game, the renderer runs at once and each vertex keeps only its transformed
     * position and colour; all other vertex data is dropped.
     */
    public void submitCustomGeometry(PoseStack poseStack, RenderType type, CustomGeometryRenderer renderer) {
        List<Vertex> vertices = new ArrayList<>();
        renderer.render(poseStack.last(), new VertexConsumer() {
            public VertexConsumer addVertex(Matrix4f pose, float x, float y, float z) {
                vertices.add(new Vertex(pose.transformPosition(x, y, z, new Vector3f()), 255, 255, 255, 255));
                return this;
            }
            public VertexConsumer setColor(int r, int g, int b, int a) {
                vertices.set(vertices.size() - 1, new Vertex(vertices.get(vertices.size() - 1).pos(), r, g, b, a));
                return this;
            }
        });
        geometry.add(new Geometry(type, vertices));
    }
}
