// Stand-in for the game's VanillaRegistries: the built-in registries plus the vanilla data-driven entries the mod looks up.
package net.minecraft.data.registries;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.enchantment.Enchantments;

public final class VanillaRegistries {
    public static HolderLookup.Provider createLookup() {
        return new RegistrySetBuilder().add(Registries.ENCHANTMENT, Enchantments::bootstrap)
                .buildPatch(HolderLookup.Provider.create(BuiltInRegistries.REGISTRIES.values().stream())).full();
    }
}
