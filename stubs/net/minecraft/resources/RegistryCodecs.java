// Stand-in for the game's RegistryCodecs: holder sets written as "#ns:tag", "ns:id" or a list of ids, resolved in the registry found by key.
package net.minecraft.resources;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public final class RegistryCodecs {
    public static <E> Codec<HolderSet<E>> homogeneousList(ResourceKey<? extends Registry<E>> key) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, HolderSet<E> set) {
                if (set instanceof HolderSet.Named<E> n) return DataResult.success(ops.createString("#" + n.key().location()));
                // A set of one entry is written as a one-element list here. The game's codec
                // writes it as a bare id string.
                return DataResult.success(ops.createList(set.stream().map(h -> ops.createString(h.getRegisteredName()))));
            }
            public <T> DataResult<HolderSet<E>> parse(DynamicOps<T> ops, T input) {
                // The registry is taken from BuiltInRegistries whatever the ops are. The game's
                // codec finds it through RegistryOps and fails without them.
                Registry<E> reg = BuiltInRegistries.get(key);
                List<T> entries = ops.getStream(input).result().map(s -> s.toList()).orElse(List.of(input));
                List<Holder<E>> out = new ArrayList<>();
                for (T e : entries) {
                    String s = ops.getStringValue(e).result().orElse("");
                    Identifier id = Identifier.tryParse(s.startsWith("#") ? s.substring(1) : s);
                    if (id == null) return DataResult.error(() -> "Bad id " + s);
                    if (s.startsWith("#")) {
                        if (entries.size() == 1) return reg.get(TagKey.create(key, id)).<DataResult<HolderSet<E>>>map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Missing tag " + s));
                        return DataResult.error(() -> "A tag cannot be listed: " + s);
                    }
                    var h = reg.get(id);
                    if (h.isEmpty()) return DataResult.error(() -> "Unknown " + s + " in " + key.identifier());
                    out.add(h.get());
                }
                return DataResult.success(HolderSet.direct(out));
            }
        };
    }
    private RegistryCodecs() {}
}
