// Stand-in for the game's GenerationStep: the feature decoration steps the mod names.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
    public enum Decoration { UNDERGROUND_ORES }
}
