// Stand-in for the loader's AttachmentType: the default value of data attached to a holder and its save map codec.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.MapCodec;
import java.util.function.Supplier;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class AttachmentType<T> {
    private final Supplier<T> defaultValue;
    private final MapCodec<T> codec;
    private AttachmentType(Builder<T> b) { defaultValue = b.defaultValue; codec = b.codec; }
    public static <T> Builder<T> builder(Supplier<T> defaultValue) { return new Builder<>(defaultValue); }
    public T createDefault() { return defaultValue.get(); }
    public MapCodec<T> codec() { return codec; }

    public static final class Builder<T> {
        private final Supplier<T> defaultValue;
        private MapCodec<T> codec;
        private Builder(Supplier<T> defaultValue) { this.defaultValue = defaultValue; }
        public Builder<T> serialize(MapCodec<T> codec) { this.codec = codec; return this; }
        // The stand-in client draws the server's own entities, so synced data needs no sending.
        public Builder<T> sync(StreamCodec<? super RegistryFriendlyByteBuf, T> codec) { return this; }
        public AttachmentType<T> build() { return new AttachmentType<>(this); }
    }
}
