// Stand-in for the game's Registry: ids, values and tags held in insertion-ordered maps.
package net.minecraft.core;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * Each add fills three views together: id to holder, value to holder by identity, and insertion
 * order, which stream, listElements and iterator follow. Tags live in a separate map that bindTags
 * replaces whole, also rewriting each reference holder's own tag set.
 */
public class Registry<T> implements Iterable<T>, HolderLookup.RegistryLookup<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<T> byIndex = new ArrayList<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
    public ResourceKey<? extends Registry<T>> key() { return key; }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) { registry.add(id, value); return value; }
    public static <V, T extends V> T register(Registry<V> registry, String id, T value) { return register(registry, Identifier.parse(id), value); }
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) { return register(registry, key.identifier(), value); }

    @SuppressWarnings("unchecked")
    public Holder.Reference<T> add(Identifier id, T value) {
        // Unlike the game's registries, which refuse additions once frozen, this stub never
        // freezes, so add works at any time; a holder made earlier by getOrCreateHolder is bound
        // here rather than counted as a duplicate.
        if (byId.containsKey(id) && byId.get(id).isBound()) throw new IllegalStateException("Duplicate registration " + id + " in " + key.identifier());
        Holder.Reference<T> ref = byId.computeIfAbsent(id, i -> new Holder.Reference<>(this, ResourceKey.create((ResourceKey<Registry<T>>) key, i), null));
        ref.bind(value);
        byValue.put(value, ref);
        byIndex.add(value);
        return ref;
    }
    @SuppressWarnings("unchecked")
    public Holder.Reference<T> getOrCreateHolder(Identifier id) { return byId.computeIfAbsent(id, i -> new Holder.Reference<>(this, ResourceKey.create((ResourceKey<Registry<T>>) key, i), null)); }

    public Optional<Holder.Reference<T>> get(Identifier id) { Holder.Reference<T> r = byId.get(id); return r != null && r.isBound() ? Optional.of(r) : Optional.empty(); }
    public Optional<Holder.Reference<T>> get(ResourceKey<T> k) { return get(k.identifier()); }
    public Holder.Reference<T> getOrThrow(ResourceKey<T> k) { return get(k).orElseThrow(() -> new IllegalStateException("Missing " + k)); }
    /**
     * No registry here has a default entry, so an unknown id gives null, where the game's
     * defaulted registries, such as blocks and items, give their default value instead.
     */
    public T getValue(Identifier id) { return get(id).map(Holder::value).orElse(null); }
    public T getValue(ResourceKey<T> k) { return getValue(k.identifier()); }
    /**
     * Likewise a value never added gives null here, where a defaulted registry in the game gives
     * its default key.
     */
    public Identifier getKey(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.key().identifier(); }
    public Optional<ResourceKey<T>> getResourceKey(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? Optional.empty() : Optional.of(r.key()); }
    public Set<Identifier> keySet() { Set<Identifier> s = new LinkedHashSet<>(); byId.forEach((i, r) -> { if (r.isBound()) s.add(i); }); return s; }
    public Stream<T> stream() { return byIndex.stream(); }
    public Stream<Holder.Reference<T>> listElements() { return byIndex.stream().map(byValue::get); }
    @Override public Iterator<T> iterator() { return Collections.unmodifiableList(byIndex).iterator(); }
    public com.mojang.serialization.Codec<T> byNameCodec() {
        return Identifier.CODEC.flatXmap(id -> { T v = getValue(id); return v != null ? com.mojang.serialization.DataResult.success(v) : com.mojang.serialization.DataResult.error(() -> "Unknown registry key in " + key.identifier() + ": " + id); },
                v -> { Identifier id = getKey(v); return id != null ? com.mojang.serialization.DataResult.success(id) : com.mojang.serialization.DataResult.error(() -> "Unknown registry element in " + key.identifier() + ": " + v); });
    }
    public com.mojang.serialization.Codec<Holder<T>> holderByNameCodec() {
        return Identifier.CODEC.flatXmap(id -> { Holder<T> h = get(id).orElse(null); return h != null ? com.mojang.serialization.DataResult.success(h) : com.mojang.serialization.DataResult.error(() -> "Unknown registry key in " + key.identifier() + ": " + id); },
                h -> { Identifier id = h.unwrapKey().map(ResourceKey::identifier).orElse(null); return id != null ? com.mojang.serialization.DataResult.success(id) : com.mojang.serialization.DataResult.error(() -> "Unregistered holder " + h); });
    }
    public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> r = byValue.get(value); return r != null ? r : Holder.direct(value); }

    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return tags.getOrDefault(tag, List.of()); }
    public Optional<HolderSet.Named<T>> get(TagKey<T> tag) { List<Holder<T>> l = tags.get(tag); return l == null ? Optional.empty() : Optional.of(new HolderSet.Named<>(tag, l)); }
    public Stream<TagKey<T>> listTagIds() { return tags.keySet().stream(); }
    // Replaces all tags of this registry (called by the stand-in's tag loading).
    public void bindTags(Map<TagKey<T>, List<Holder<T>>> newTags) {
        tags.values().forEach(l -> l.forEach(h -> { if (h instanceof Holder.Reference<T> r) r.tags.clear(); }));
        tags.clear();
        newTags.forEach((t, l) -> { tags.put(t, List.copyOf(l)); l.forEach(h -> { if (h instanceof Holder.Reference<T> r) r.tags.add(t); }); });
    }
    @Override public String toString() { return "Registry[" + key.identifier() + "]"; }
}
