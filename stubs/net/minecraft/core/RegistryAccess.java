// Stand-in for the game's RegistryAccess: every registry found by key, here the stand-in's static and data registries.
package net.minecraft.core;

import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/**
 * Resolves every registry key by its identifier against BuiltInRegistries.REGISTRIES, so a key not
 * registered there gives an empty lookup.
 */
public interface RegistryAccess extends HolderLookup.Provider {
    RegistryAccess STAND_IN = new RegistryAccess() {};

    @Override
    @SuppressWarnings("unchecked")
    default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
        return Optional.ofNullable((HolderLookup.RegistryLookup<T>) BuiltInRegistries.REGISTRIES.get(key.identifier()));
    }

    @Override
    default <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) { return (Registry<T>) HolderLookup.Provider.super.<T>lookupOrThrow(key); }

    @Override
    default Stream<ResourceKey<? extends Registry<?>>> listRegistryKeys() { return BuiltInRegistries.REGISTRIES.values().stream().map(Registry::key); }
}
