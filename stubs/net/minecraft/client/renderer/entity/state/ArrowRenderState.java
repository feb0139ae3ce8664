// Stand-in for the game's ArrowRenderState: an arrow's frame data.
package net.minecraft.client.renderer.entity.state;

public class ArrowRenderState extends EntityRenderState {
    public float xRot, yRot;
}
