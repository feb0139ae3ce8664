// Stand-in for the game's Holder: a registry entry (reference) or a direct value.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    T value();
    default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
    default boolean is(TagKey<T> tag) { return false; }
    default boolean is(ResourceKey<T> key) { return unwrapKey().map(k -> k == key).orElse(false); }
    default String getRegisteredName() { return unwrapKey().map(k -> k.identifier().toString()).orElse("[unregistered]"); }
    default ResourceKey<T> getKey() { return unwrapKey().orElse(null); }
    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {}

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private T value;
        final Set<TagKey<T>> tags = new HashSet<>();
        /**
         * The owner registry is ignored here; the game keeps it to check which registry a holder
         * may be serialized in.
         */
        public Reference(Registry<T> owner, ResourceKey<T> key, T value) { this.key = key; this.value = value; }
        @Override public T value() { if (value == null) throw new IllegalStateException("Unbound holder " + key); return value; }
        public boolean isBound() { return value != null; }
        void bind(T v) { value = v; }
        public ResourceKey<T> key() { return key; }
        @Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
        @Override public boolean is(TagKey<T> tag) { return tags.contains(tag); }
        @Override public String toString() { return "Reference{" + key + "}"; }
    }
}
