// Stand-in for the game's LivingEntityRenderState: a living entity's frame data.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public boolean isBaby;
    public float yRot, xRot;
}
