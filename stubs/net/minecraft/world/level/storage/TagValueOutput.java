// Stand-in for the game's TagValueOutput: a ValueOutput into a CompoundTag, values encoded with NbtOps (a value that fails to encode is left out).
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;

public class TagValueOutput implements ValueOutput {
    private final CompoundTag tag;
    public TagValueOutput(CompoundTag tag) { this.tag = tag; }
    public CompoundTag buildResult() { return tag; }
    @Override public <T> void store(String key, Codec<T> codec, T value) { codec.encodeStart(NbtOps.INSTANCE, value).result().ifPresent(t -> tag.put(key, t)); }
    @Override public ValueOutput child(String key) { CompoundTag c = new CompoundTag(); tag.put(key, c); return new TagValueOutput(c); }
    @Override public void putInt(String key, int value) { tag.putInt(key, value); }
    @Override public void putLong(String key, long value) { tag.putLong(key, value); }
    @Override public void putBoolean(String key, boolean value) { tag.putBoolean(key, value); }
}
