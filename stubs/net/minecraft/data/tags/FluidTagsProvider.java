// Stand-in for the game's FluidTagsProvider: tags of the fluid registry.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.level.material.Fluid;

public abstract class FluidTagsProvider extends TagsProvider<Fluid> {
    public FluidTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider, String modId) { super(output, Registries.FLUID, provider, modId); }
}
