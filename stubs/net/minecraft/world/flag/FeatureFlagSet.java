// Stand-in for the game's FeatureFlagSet (every feature counts as enabled).
package net.minecraft.world.flag;

public final class FeatureFlagSet {}
