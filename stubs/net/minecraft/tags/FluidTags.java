// Stand-in for the game's FluidTags: the vanilla tag keys the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public final class FluidTags {
    public static final TagKey<net.minecraft.world.level.material.Fluid> LAVA = TagKey.create(Registries.FLUID, Identifier.withDefaultNamespace("lava"));
    public static final TagKey<net.minecraft.world.level.material.Fluid> WATER = TagKey.create(Registries.FLUID, Identifier.withDefaultNamespace("water"));
    public static TagKey<net.minecraft.world.level.material.Fluid> create(Identifier id) { return TagKey.create(Registries.FLUID, id); }
    private FluidTags() {}
}
