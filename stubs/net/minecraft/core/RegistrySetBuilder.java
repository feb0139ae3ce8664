// Stand-in for the game's RegistrySetBuilder: registries filled in order by bootstrap functions, on top of a base lookup.
package net.minecraft.core;

import java.util.*;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/**
 * Unlike the game, whose bootstrap lookups hand out holders bound later and report unbound ones at
 * the end, this stub looks entries up at once, so an entry registered later is not found.
 */
public class RegistrySetBuilder {
    private final List<Entry<?>> entries = new ArrayList<>();
    private record Entry<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {}
    public interface RegistryBootstrap<T> { void run(BootstrapContext<T> context); }
    public record PatchedRegistries(HolderLookup.Provider full, List<Registry<?>> patches) {}

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) { entries.add(new Entry<>(key, bootstrap)); return this; }

    // Runs the bootstraps in order; a lookup sees the registries built so far, then the base, else an empty registry (tags stay lazy).
    @SuppressWarnings({"unchecked", "rawtypes"})
    public PatchedRegistries buildPatch(HolderLookup.Provider base) {
        Map<Identifier, Registry<?>> built = new LinkedHashMap<>();
        for (Entry<?> e : entries) {
            Registry reg = new Registry(e.key());
            built.put(e.key().identifier(), reg);
            ((RegistryBootstrap) e.bootstrap()).run(new BootstrapContext<Object>() {
                @Override public Holder.Reference<Object> register(ResourceKey<Object> key, Object value) {
                    if (!key.isFor(e.key())) throw new IllegalArgumentException(key + " is not in " + e.key().identifier());
                    return reg.add(key.identifier(), value);
                }
                @Override public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> key) {
                    // A registry neither built so far nor in the base falls back to a new empty
                    // registry, so its lookups find nothing instead of failing.
                    HolderLookup<S> l = built.containsKey(key.identifier()) ? (HolderLookup<S>) built.get(key.identifier()) : base.<S>lookup(key).orElseGet(() -> new Registry(key));
                    return new HolderGetter<S>() {
                        @Override public Optional<Holder.Reference<S>> get(ResourceKey<S> k) { return l.get(k); }
                        @Override public Optional<HolderSet.Named<S>> get(TagKey<S> tag) { return Optional.of(l.get(tag).orElseGet(() -> new HolderSet.Named<>(tag, List.of()))); }
                    };
                }
            });
        }
        List<HolderLookup.RegistryLookup<?>> all = new ArrayList<>(built.values());
        // Registries of the base that no bootstrap rebuilt are added after the built ones, so the
        // full provider sees both.
        base.listRegistryKeys().filter(k -> !built.containsKey(k.identifier())).forEach(k -> all.add(base.lookupOrThrow((ResourceKey) k)));
        return new PatchedRegistries(HolderLookup.Provider.create(all.stream()), List.copyOf(built.values()));
    }
}
