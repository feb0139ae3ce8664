// Stand-in for the game's BlockEntityRenderState: the light of a block entity for one frame.
package net.minecraft.client.renderer.blockentity.state;

public class BlockEntityRenderState {
    public int lightCoords;
}
