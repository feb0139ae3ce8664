// Stand-in for the loader's NeoForgeMod: the vanilla fluid types it registers.
package net.neoforged.neoforge.common;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.neoforged.neoforge.fluids.FluidType;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class NeoForgeMod {
    public static final Holder<FluidType> EMPTY_TYPE = type("empty");
    public static final Holder<FluidType> WATER_TYPE = type("water");
    public static final Holder<FluidType> LAVA_TYPE = type("lava");
    /**
     * All three types get default properties here, unlike NeoForge, whose water and lava types set
     * sounds, density and more.
     */
    private static Holder<FluidType> type(String name) { return NeoForgeRegistries.FLUID_TYPES.add(Identifier.withDefaultNamespace(name), new FluidType(FluidType.Properties.create())); }
}
