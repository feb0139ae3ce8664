// Stand-in for DataFixerUpper's Codec: turns a value into a serialized form (any DynamicOps) and back.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);

    Codec<Integer> INT = number(Number::intValue);
    Codec<Long> LONG = number(Number::longValue);
    Codec<Float> FLOAT = number(Number::floatValue);
    Codec<Double> DOUBLE = number(Number::doubleValue);
    Codec<String> STRING = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, String s) { return DataResult.success(ops.createString(s)); }
        public <T> DataResult<String> parse(DynamicOps<T> ops, T t) { return ops.getStringValue(t); }
    };
    Codec<Boolean> BOOL = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Boolean b) { return DataResult.success(ops.createBoolean(b)); }
        public <T> DataResult<Boolean> parse(DynamicOps<T> ops, T t) { return ops.getBooleanValue(t); }
    };

    private static <N extends Number> Codec<N> number(Function<Number, N> f) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, N n) { return DataResult.success(ops.createNumeric(n)); }
            public <T> DataResult<N> parse(DynamicOps<T> ops, T t) { return ops.getNumberValue(t).map(f); }
        };
    }

    default <S> Codec<S> flatXmap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends DataResult<? extends A>> from) {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, S s) { return from.apply(s).flatMap(a -> self.encodeStart(ops, a)); }
            public <T> DataResult<S> parse(DynamicOps<T> ops, T t) { return self.parse(ops, t).flatMap(a -> to.apply(a).<S>map(x -> x)); }
        };
    }
    default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) { return flatXmap(to, s -> DataResult.success(from.apply(s))); }
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) { return flatXmap(a -> DataResult.success(to.apply(a)), s -> DataResult.success(from.apply(s))); }

    default Codec<List<A>> listOf() {
        Codec<A> self = this;
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, List<A> list) {
                List<T> out = new ArrayList<>();
                // Encoding stops at the first failing element and returns only its error, whereas
                // the library's list codec returns the error together with the elements it did
                // encode.
                for (A a : list) { DataResult<T> r = self.encodeStart(ops, a); if (r.isError()) return r; out.add(r.getOrThrow()); }
                return DataResult.success(ops.createList(out.stream()));
            }
            public <T> DataResult<List<A>> parse(DynamicOps<T> ops, T t) {
                return ops.getStream(t).flatMap(s -> {
                    List<A> out = new ArrayList<>();
                    // Parsing likewise ends at the first bad element with no partial list, whereas
                    // the library's list codec keeps the elements that parsed as a partial result.
                    for (T e : (Iterable<T>) s::iterator) { DataResult<A> r = self.parse(ops, e); if (r.isError()) return DataResult.error(r::message); out.add(r.getOrThrow()); }
                    return DataResult.success(List.copyOf(out));
                });
            }
        };
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keys, Codec<V> values) {
        return new Codec<>() {
            public <T> DataResult<T> encodeStart(DynamicOps<T> ops, Map<K, V> map) {
                Map<T, T> out = new LinkedHashMap<>();
                for (Map.Entry<K, V> e : map.entrySet()) {
                    DataResult<T> k = keys.encodeStart(ops, e.getKey()), v = values.encodeStart(ops, e.getValue());
                    if (k.isError()) return k;
                    if (v.isError()) return v;
                    out.put(k.getOrThrow(), v.getOrThrow());
                }
                return DataResult.success(ops.createMap(out));
            }
            public <T> DataResult<Map<K, V>> parse(DynamicOps<T> ops, T t) {
                return ops.getMapValues(t).flatMap(s -> {
                    Map<K, V> out = new LinkedHashMap<>();
                    for (Pair<T, T> p : (Iterable<Pair<T, T>>) s::iterator) {
                        DataResult<K> k = keys.parse(ops, p.getFirst());
                        DataResult<V> v = values.parse(ops, p.getSecond());
                        // The first failing key or value aborts the whole map, whereas the
                        // library's unboundedMap keeps the entries that parsed as a partial
                        // result.
                        if (k.isError()) return DataResult.error(k::message);
                        if (v.isError()) return DataResult.error(() -> p.getFirst() + ": " + v.message());
                        out.put(k.getOrThrow(), v.getOrThrow());
                    }
                    return DataResult.success(Collections.unmodifiableMap(out));
                });
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<A> decode(DynamicOps<T> ops, Map<String, T> in) {
                T v = in.get(name);
                return v == null ? DataResult.error(() -> "No key " + name) : self.parse(ops, v).mapError(e -> name + ": " + e);
            }
            public <T> DataResult<Void> encode(A a, DynamicOps<T> ops, Map<String, T> out) { return self.encodeStart(ops, a).map(t -> { out.put(name, t); return null; }); }
        };
    }
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return new MapCodec<>() {
            public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, Map<String, T> in) {
                T v = in.get(name);
                return v == null ? DataResult.success(Optional.empty()) : self.parse(ops, v).mapError(e -> name + ": " + e).map(Optional::of);
            }
            public <T> DataResult<Void> encode(Optional<A> a, DynamicOps<T> ops, Map<String, T> out) {
                return a.isEmpty() ? DataResult.success(null) : self.encodeStart(ops, a.get()).map(t -> { out.put(name, t); return null; });
            }
        };
    }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
    }
}
