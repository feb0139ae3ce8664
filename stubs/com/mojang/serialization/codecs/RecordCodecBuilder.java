// Stand-in for DataFixerUpper's RecordCodecBuilder: a record's fields, each a MapCodec with its getter.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.*;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

@SuppressWarnings("unchecked")
public final class RecordCodecBuilder<O, F> {
    private final Function<O, F> getter;
    private final MapCodec<F> codec;
    private RecordCodecBuilder(Function<O, F> getter, MapCodec<F> codec) { this.getter = getter; this.codec = codec; }
    public static <O, F> RecordCodecBuilder<O, F> of(Function<O, F> getter, MapCodec<F> codec) { return new RecordCodecBuilder<>(getter, codec); }
    public static <O> Codec<O> create(Function<Instance<O>, ? extends MapCodec<O>> builder) { return builder.apply(new Instance<>()).codec(); }
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, ? extends MapCodec<O>> builder) { return builder.apply(new Instance<>()); }
    private <T> DataResult<Void> encodeInto(O o, DynamicOps<T> ops, Map<String, T> out) { return codec.encode(getter.apply(o), ops, out); }

    public static final class Instance<O> {
        /**
         * Groups exist here only for one to four, six and seven fields; the library's Instance has
         * group overloads for every count up to sixteen.
         */
        public <T1> P1<O, T1> group(RecordCodecBuilder<O, T1> f1) { return new P1<>(List.of(f1)); }
        public <T1, T2> P2<O, T1, T2> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2) { return new P2<>(List.of(f1, f2)); }
        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3) { return new P3<>(List.of(f1, f2, f3)); }
        public <T1, T2, T3, T4> P4<O, T1, T2, T3, T4> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4) { return new P4<>(List.of(f1, f2, f3, f4)); }
        public <T1, T2, T3, T4, T5, T6> P6<O, T1, T2, T3, T4, T5, T6> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6) { return new P6<>(List.of(f1, f2, f3, f4, f5, f6)); }
        public <T1, T2, T3, T4, T5, T6, T7> P7<O, T1, T2, T3, T4, T5, T6, T7> group(RecordCodecBuilder<O, T1> f1, RecordCodecBuilder<O, T2> f2, RecordCodecBuilder<O, T3> f3, RecordCodecBuilder<O, T4> f4, RecordCodecBuilder<O, T5> f5, RecordCodecBuilder<O, T6> f6, RecordCodecBuilder<O, T7> f7) { return new P7<>(List.of(f1, f2, f3, f4, f5, f6, f7)); }
    }

    private static class P<O> {
        final List<RecordCodecBuilder<O, ?>> fields;
        P(List<RecordCodecBuilder<O, ?>> fields) { this.fields = fields; }
        MapCodec<O> build(Function<Object[], O> ctor) {
            return new MapCodec<>() {
                public <T> DataResult<O> decode(DynamicOps<T> ops, Map<String, T> in) {
                    Object[] values = new Object[fields.size()];
                    for (int i = 0; i < values.length; i++) {
                        DataResult<?> r = fields.get(i).codec.decode(ops, in);
                        // Decoding stops at the first failing field and passes on only that
                        // field's message, whereas the library decodes every field and joins the
                        // messages of all fields that fail.
                        if (r.isError()) return DataResult.error(r::message);
                        values[i] = r.getOrThrow();
                    }
                    return DataResult.success(ctor.apply(values));
                }
                public <T> DataResult<Void> encode(O o, DynamicOps<T> ops, Map<String, T> out) {
                    // Encoding stops at the first failing field, whereas the library still encodes
                    // the remaining fields and gathers their errors.
                    for (RecordCodecBuilder<O, ?> f : fields) { DataResult<Void> r = f.encodeInto(o, ops, out); if (r.isError()) return r; }
                    return DataResult.success(null);
                }
            };
        }
    }
    public static final class P1<O, T1> extends P<O> { P1(List<RecordCodecBuilder<O, ?>> f) { super(f); } public MapCodec<O> apply(Instance<O> i, Function<T1, O> fn) { return build(a -> fn.apply((T1) a[0])); } }
    public static final class P2<O, T1, T2> extends P<O> { P2(List<RecordCodecBuilder<O, ?>> f) { super(f); } public MapCodec<O> apply(Instance<O> i, BiFunction<T1, T2, O> fn) { return build(a -> fn.apply((T1) a[0], (T2) a[1])); } }
    public static final class P3<O, T1, T2, T3> extends P<O> { P3(List<RecordCodecBuilder<O, ?>> f) { super(f); } public MapCodec<O> apply(Instance<O> i, Function3<T1, T2, T3, O> fn) { return build(a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2])); } }
    public static final class P4<O, T1, T2, T3, T4> extends P<O> { P4(List<RecordCodecBuilder<O, ?>> f) { super(f); } public MapCodec<O> apply(Instance<O> i, Function4<T1, T2, T3, T4, O> fn) { return build(a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3])); } }
    public static final class P6<O, T1, T2, T3, T4, T5, T6> extends P<O> { P6(List<RecordCodecBuilder<O, ?>> f) { super(f); } public MapCodec<O> apply(Instance<O> i, Function6<T1, T2, T3, T4, T5, T6, O> fn) { return build(a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5])); } }
    public static final class P7<O, T1, T2, T3, T4, T5, T6, T7> extends P<O> { P7(List<RecordCodecBuilder<O, ?>> f) { super(f); } public MapCodec<O> apply(Instance<O> i, Function7<T1, T2, T3, T4, T5, T6, T7, O> fn) { return build(a -> fn.apply((T1) a[0], (T2) a[1], (T3) a[2], (T4) a[3], (T5) a[4], (T6) a[5], (T7) a[6])); } }
}
