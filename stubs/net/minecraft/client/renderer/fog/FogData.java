// Stand-in for the game's FogData: fog distances in blocks.
package net.minecraft.client.renderer.fog;

public class FogData {
    public float environmentalStart, environmentalEnd, skyEnd, cloudEnd;
}
