// Stand-in for the game's HumanoidRenderState: frame data of humanoid mobs.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends ArmedEntityRenderState {
}
