/*
 * Generates one fluid tag, c:brine, holding the source and flowing brine fluids so that checks
 * against the common tag match either form.
 */
package com.example.newwind.datagen;

import com.example.newwind.registry.ModFluids;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.FluidTagsProvider;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;

public class ModFluidTagsProvider extends FluidTagsProvider {
    public static final TagKey<Fluid> C_BRINE =
            FluidTags.create(Identifier.fromNamespaceAndPath("c", "brine"));

    public ModFluidTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> provider) {
        super(output, provider, "newwind");
    }

    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Both forms are listed because flowing brine is a separate fluid from the source. A tag
        // holding only the source would not match brine that is spreading.
        this.tag(C_BRINE).add(
                ModFluids.SOURCE_BRINE.get(),
                ModFluids.FLOWING_BRINE.get()
        );
    }
}
