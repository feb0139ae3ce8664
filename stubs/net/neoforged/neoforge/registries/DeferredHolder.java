// Stand-in for the loader's DeferredHolder: a holder resolved by id once its registry is filled.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) { return new DeferredHolder<>(key); }
    @SuppressWarnings("unchecked")
    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registry, Identifier id) { return create(ResourceKey.create((ResourceKey<Registry<R>>) registry, id)); }
    /**
     * Registry and holder are looked up anew on each call, unlike NeoForge, which binds the holder
     * once.
     */
    @SuppressWarnings("unchecked")
    protected Holder.Reference<R> delegate() {
        Registry<R> reg = (Registry<R>) BuiltInRegistries.REGISTRIES.get(key.registry());
        if (reg == null) throw new IllegalStateException("No registry for " + key);
        return reg.getOrCreateHolder(key.identifier());
    }
    @SuppressWarnings("unchecked") @Override public T get() { return (T) delegate().value(); }
    @Override public R value() { return get(); }
    /**
     * A key whose registry is missing throws here, unlike NeoForge, where isBound just returns
     * false.
     */
    public boolean isBound() { return delegate().isBound(); }
    public Identifier getId() { return key.identifier(); }
    public ResourceKey<R> getKey() { return key; }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    @Override public boolean is(TagKey<R> tag) { return delegate().is(tag); }
    @Override public boolean equals(Object o) { return o instanceof DeferredHolder<?, ?> h && h.key == key; }
    @Override public int hashCode() { return key.hashCode(); }
    @Override public String toString() { return "DeferredHolder{" + key + "}"; }
}
