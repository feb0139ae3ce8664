// Stand-in for the game's ModelFeatureRenderer: only its crumbling-overlay type.
package net.minecraft.client.renderer.feature;

public class ModelFeatureRenderer {
    public static class CrumblingOverlay {
    }
}
