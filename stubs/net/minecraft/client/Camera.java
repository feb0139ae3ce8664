// Stand-in for the game's Camera: where the view is (nothing the mod reads).
package net.minecraft.client;

public class Camera {
}
