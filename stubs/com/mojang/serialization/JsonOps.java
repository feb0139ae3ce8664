// Stand-in for DataFixerUpper's JsonOps: the JSON form, on gson's tree.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

public final class JsonOps implements DynamicOps<JsonElement> {
    public static final JsonOps INSTANCE = new JsonOps();
    private JsonOps() {}
    @Override public JsonElement empty() { return JsonNull.INSTANCE; }
    @Override public JsonElement createNumeric(Number n) { return new JsonPrimitive(n); }
    @Override public JsonElement createString(String s) { return new JsonPrimitive(s); }
    @Override public JsonElement createBoolean(boolean b) { return new JsonPrimitive(b); }
    @Override public JsonElement createList(Stream<JsonElement> values) { JsonArray a = new JsonArray(); values.forEach(a::add); return a; }
    @Override public JsonElement createMap(Map<JsonElement, JsonElement> map) { JsonObject o = new JsonObject(); map.forEach((k, v) -> o.add(k.getAsString(), v)); return o; }
    private static boolean prim(JsonElement e) { return e != null && e.isJsonPrimitive(); }
    /**
     * The game's JSON form also reads a boolean as a number (1 or 0); this stub accepts only
     * numeric primitives and errors on anything else.
     */
    @Override public DataResult<Number> getNumberValue(JsonElement e) { return prim(e) && e.getAsJsonPrimitive().isNumber() ? DataResult.success(e.getAsNumber()) : DataResult.error(() -> "Not a number: " + e); }
    @Override public DataResult<String> getStringValue(JsonElement e) { return prim(e) && e.getAsJsonPrimitive().isString() ? DataResult.success(e.getAsString()) : DataResult.error(() -> "Not a string: " + e); }
    /**
     * The game's JSON form also reads a number as a boolean (true when non-zero); this stub
     * accepts only boolean primitives.
     */
    @Override public DataResult<Boolean> getBooleanValue(JsonElement e) { return prim(e) && e.getAsJsonPrimitive().isBoolean() ? DataResult.success(e.getAsBoolean()) : DataResult.error(() -> "Not a boolean: " + e); }
    @Override public DataResult<Stream<JsonElement>> getStream(JsonElement e) { return e != null && e.isJsonArray() ? DataResult.success(StreamSupport.stream(e.getAsJsonArray().spliterator(), false)) : DataResult.error(() -> "Not a list: " + e); }
    @Override public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement e) {
        if (e == null || !e.isJsonObject()) return DataResult.error(() -> "Not a map: " + e);
        return DataResult.success(e.getAsJsonObject().entrySet().stream().map(en -> Pair.of((JsonElement) new JsonPrimitive(en.getKey()), en.getValue())));
    }
}
