// Stand-in for the game's FeatureConfiguration marker.
package net.minecraft.world.level.levelgen.feature.configurations;

public interface FeatureConfiguration {}
