// Stand-in for the game's CompoundTag: named tags in insertion order.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = new Codec<>() {
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, CompoundTag tag) { return DataResult.success(NbtOps.INSTANCE.convertTo(ops, tag)); }
        public <T> DataResult<CompoundTag> parse(DynamicOps<T> ops, T input) {
            return ops.convertTo(NbtOps.INSTANCE, input) instanceof CompoundTag c ? DataResult.success(c) : DataResult.error(() -> "Not a compound tag: " + input);
        }
    };
    /**
     * Insertion order is kept here. The game's CompoundTag keeps its entries in a HashMap.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    /**
     * A null value is stored here, whereas the game's CompoundTag throws IllegalArgumentException
     * for it.
     */
    public Tag put(String key, Tag value) { return tags.put(key, value); }
    public Tag get(String key) { return tags.get(key); }
    public boolean contains(String key) { return tags.containsKey(key); }
    public Tag remove(String key) { return tags.remove(key); }
    public Set<String> keySet() { return tags.keySet(); }
    public void putInt(String key, int v) { tags.put(key, new NumericTag(v)); }
    public void putLong(String key, long v) { tags.put(key, new NumericTag(v)); }
    public void putFloat(String key, float v) { tags.put(key, new NumericTag(v)); }
    public void putDouble(String key, double v) { tags.put(key, new NumericTag(v)); }
    public void putBoolean(String key, boolean v) { tags.put(key, new NumericTag((byte) (v ? 1 : 0))); }
    public void putIntArray(String key, int[] v) { tags.put(key, new IntArrayTag(v)); }
    private Optional<Number> number(String key) { return tags.get(key) instanceof NumericTag n ? Optional.of(n.value()) : Optional.empty(); }
    /**
     * A stored float or double is truncated toward zero here, so -1.5 gives -1. The game's numeric
     * tags floor it and give -2.
     */
    public int getIntOr(String key, int d) { return number(key).map(Number::intValue).orElse(d); }
    public long getLongOr(String key, long d) { return number(key).map(Number::longValue).orElse(d); }
    public float getFloatOr(String key, float d) { return number(key).map(Number::floatValue).orElse(d); }
    public double getDoubleOr(String key, double d) { return number(key).map(Number::doubleValue).orElse(d); }
    public boolean getBooleanOr(String key, boolean d) { return number(key).map(n -> n.intValue() != 0).orElse(d); }
    public Optional<int[]> getIntArray(String key) { return tags.get(key) instanceof IntArrayTag a ? Optional.of(a.value()) : Optional.empty(); }
    public Optional<CompoundTag> getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? Optional.of(c) : Optional.empty(); }
    public ListTag getListOrEmpty(String key) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return tags.toString(); }
}
