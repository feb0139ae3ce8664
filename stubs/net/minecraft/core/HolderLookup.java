// Stand-in for the game's HolderLookup: registries looked up by key (Provider), each listing its entries.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {

    interface RegistryLookup<T> extends HolderLookup<T> {
        ResourceKey<? extends Registry<? extends T>> key();
    }

    interface Provider {
        <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);
        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) { return this.<T>lookup(key).orElseThrow(() -> new IllegalStateException("Registry " + key.identifier() + " not found")); }
        Stream<ResourceKey<? extends Registry<?>>> listRegistryKeys();

        @SuppressWarnings("unchecked")
        static Provider create(Stream<? extends RegistryLookup<?>> lookups) {
            Map<Identifier, RegistryLookup<?>> map = new LinkedHashMap<>();
            // A later lookup with the same registry id replaces the earlier one here; the game's
            // collector throws on duplicate keys.
            lookups.forEach(l -> map.put(l.key().identifier(), l));
            return new Provider() {
                @Override public <T> Optional<RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) { return Optional.ofNullable((RegistryLookup<T>) map.get(key.identifier())); }
                @Override public Stream<ResourceKey<? extends Registry<?>>> listRegistryKeys() { return map.values().stream().map(l -> (ResourceKey<? extends Registry<?>>) l.key()); }
            };
        }
    }
}
