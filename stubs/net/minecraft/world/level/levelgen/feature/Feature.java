// Stand-in for the game's Feature: a registered kind of world feature (placing features is not modelled).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {
    public static final Feature<OreConfiguration> ORE = Registry.register(BuiltInRegistries.FEATURE, "ore", new Feature<OreConfiguration>() {});
}
