// Stand-in for the game's CameraRenderState: the camera's frame data (nothing the mod reads).
package net.minecraft.client.renderer.state;

public class CameraRenderState {
}
