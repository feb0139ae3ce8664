// Stand-in for DataFixerUpper's DynamicOps: builds and reads one serialized form (JSON or NBT).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
    T empty();
    T createNumeric(Number n);
    T createString(String s);
    T createBoolean(boolean b);
    T createList(Stream<T> values);
    T createMap(Map<T, T> map);
    DataResult<Number> getNumberValue(T input);
    DataResult<String> getStringValue(T input);
    DataResult<Boolean> getBooleanValue(T input);
    DataResult<Stream<T>> getStream(T input);
    DataResult<Stream<Pair<T, T>>> getMapValues(T input);

    /**
     * In the library each DynamicOps implements its own conversion. Here one default tries map,
     * list, string, number and boolean in that order and falls back to out.empty().
     */
    default <U> U convertTo(DynamicOps<U> out, T input) {
        if (out == this) { @SuppressWarnings("unchecked") U same = (U) input; return same; }
        var map = getMapValues(input);
        if (map.isSuccess()) {
            Map<U, U> m = new LinkedHashMap<>();
            map.getOrThrow().forEach(p -> m.put(convertTo(out, p.getFirst()), convertTo(out, p.getSecond())));
            return out.createMap(m);
        }
        var list = getStream(input);
        if (list.isSuccess()) return out.createList(list.getOrThrow().map(e -> convertTo(out, e)));
        var s = getStringValue(input);
        if (s.isSuccess()) return out.createString(s.getOrThrow());
        var n = getNumberValue(input);
        if (n.isSuccess()) return out.createNumeric(n.getOrThrow());
        var b = getBooleanValue(input);
        return b.isSuccess() ? out.createBoolean(b.getOrThrow()) : out.empty();
    }
}
