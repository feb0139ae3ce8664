// Stand-in for the game's FeatureFlagRegistry.
package net.minecraft.world.flag;

public final class FeatureFlagRegistry {
    public FeatureFlagSet allFlags() { return new FeatureFlagSet(); }
}
