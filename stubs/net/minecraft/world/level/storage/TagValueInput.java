// Stand-in for the game's TagValueInput: a ValueInput over a CompoundTag, values decoded with NbtOps.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

public class TagValueInput implements ValueInput {
    private final CompoundTag tag;
    public TagValueInput(CompoundTag tag) { this.tag = tag; }
    /**
     * A value that fails to decode gives empty silently here; the game also reports the failure to
     * a problem reporter.
     */
    @Override public <T> Optional<T> read(String key, Codec<T> codec) { Tag t = tag.get(key); return t == null ? Optional.empty() : codec.parse(NbtOps.INSTANCE, t).result(); }
    @Override public Optional<ValueInput> child(String key) { return tag.getCompound(key).map(TagValueInput::new); }
    @Override public int getIntOr(String key, int d) { return tag.getIntOr(key, d); }
    @Override public long getLongOr(String key, long d) { return tag.getLongOr(key, d); }
    @Override public boolean getBooleanOr(String key, boolean d) { return tag.getBooleanOr(key, d); }
}
