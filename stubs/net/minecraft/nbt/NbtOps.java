// Stand-in for the game's NbtOps: the NBT form of codecs.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Arrays;
import java.util.Map;
import java.util.stream.Stream;

public final class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();
    private NbtOps() {}
    /**
     * An empty compound is returned here, where the game's NbtOps gives the end tag.
     */
    @Override public Tag empty() { return new CompoundTag(); }
    @Override public Tag createNumeric(Number n) { return new NumericTag(n); }
    @Override public Tag createString(String s) { return new StringTag(s); }
    @Override public Tag createBoolean(boolean b) { return new NumericTag((byte) (b ? 1 : 0)); }
    /**
     * This always gives a ListTag. The game's NbtOps makes lists of only ints into an IntArrayTag,
     * and does the same for bytes and longs.
     */
    @Override public Tag createList(Stream<Tag> values) { ListTag l = new ListTag(); values.forEach(l::add); return l; }
    @Override public Tag createMap(Map<Tag, Tag> map) { CompoundTag c = new CompoundTag(); map.forEach((k, v) -> c.put(((StringTag) k).value(), v)); return c; }
    @Override public DataResult<Number> getNumberValue(Tag t) { return t instanceof NumericTag n ? DataResult.success(n.value()) : DataResult.error(() -> "Not a number: " + t); }
    @Override public DataResult<String> getStringValue(Tag t) { return t instanceof StringTag s ? DataResult.success(s.value()) : DataResult.error(() -> "Not a string: " + t); }
    @Override public DataResult<Boolean> getBooleanValue(Tag t) { return t instanceof NumericTag n ? DataResult.success(n.value().intValue() != 0) : DataResult.error(() -> "Not a boolean: " + t); }
    /**
     * Only IntArrayTag is streamed as an array here. The game's NbtOps also streams byte and long
     * arrays.
     */
    @Override public DataResult<Stream<Tag>> getStream(Tag t) {
        if (t instanceof ListTag l) return DataResult.success(l.stream());
        if (t instanceof IntArrayTag a) return DataResult.success(Arrays.stream(a.value()).mapToObj(i -> (Tag) new NumericTag(i)));
        return DataResult.error(() -> "Not a list: " + t);
    }
    @Override public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag t) {
        if (!(t instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + t);
        return DataResult.success(c.keySet().stream().map(k -> Pair.of((Tag) new StringTag(k), c.get(k))));
    }
}
