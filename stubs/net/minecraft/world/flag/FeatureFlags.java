// Stand-in for the game's FeatureFlags: the flag registry (no experimental features are modelled).
package net.minecraft.world.flag;

public final class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry();
    private FeatureFlags() {}
}
