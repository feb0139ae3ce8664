// Stand-in for DataFixerUpper's MapCodec: reads and writes named fields of one map/object.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> input);
    public abstract <T> DataResult<Void> encode(A input, DynamicOps<T> ops, Map<String, T> out);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return RecordCodecBuilder.of(getter, this); }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<S> decode(DynamicOps<T> ops, Map<String, T> in) { return self.decode(ops, in).map(to); }
            public <T> DataResult<Void> encode(S s, DynamicOps<T> ops, Map<String, T> out) { return self.encode(from.apply(s), ops, out); }
        };
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, A a) {
                Map<String, T> fields = new LinkedHashMap<>();
                return self.encode(a, ops, fields).map(v -> {
                    Map<T, T> m = new LinkedHashMap<>();
                    fields.forEach((k, x) -> m.put(ops.createString(k), x));
                    return ops.createMap(m);
                });
            }
            public <T> DataResult<A> parse(DynamicOps<T> ops, T t) {
                return ops.getMapValues(t).flatMap(s -> {
                    Map<String, T> fields = new LinkedHashMap<>();
                    for (Pair<T, T> p : (Iterable<Pair<T, T>>) s::iterator) fields.put(ops.getStringValue(p.getFirst()).result().orElse(""), p.getSecond());
                    return self.decode(ops, fields);
                });
            }
        };
    }
}
