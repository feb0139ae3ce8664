// Stand-in for the game's ResourceKey: an id within a named registry.
package net.minecraft.resources;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ResourceKey<T> {
    private static final Map<String, ResourceKey<?>> KEYS = new ConcurrentHashMap<>();
    private final Identifier registryName, identifier;
    private ResourceKey(Identifier registryName, Identifier identifier) { this.registryName = registryName; this.identifier = identifier; }
    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<T> intern(Identifier reg, Identifier id) { return (ResourceKey<T>) KEYS.computeIfAbsent(reg + " / " + id, k -> new ResourceKey<>(reg, id)); }
    public static <T> ResourceKey<T> create(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, Identifier id) { return intern(registry.identifier, id); }
    public static <T> ResourceKey<net.minecraft.core.Registry<T>> createRegistryKey(Identifier id) { return intern(Identifier.withDefaultNamespace("root"), id); }
    public Identifier identifier() { return identifier; }
    public Identifier location() { return identifier; }
    public Identifier registry() { return registryName; }
    @SuppressWarnings("unchecked")
    public <E> java.util.Optional<ResourceKey<E>> cast(ResourceKey<? extends net.minecraft.core.Registry<E>> reg) { return isFor(reg) ? java.util.Optional.of((ResourceKey<E>) this) : java.util.Optional.empty(); }
    public boolean isFor(ResourceKey<? extends net.minecraft.core.Registry<?>> reg) { return registryName.equals(reg.identifier()); }
    @Override public String toString() { return "ResourceKey[" + registryName + " / " + identifier + "]"; }
}
