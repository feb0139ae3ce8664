// Stand-in for the game's ByteBufCodecs: basic stream codecs over a netty ByteBuf.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

public interface ByteBufCodecs {
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((buf, v) -> {
        int x = v;
        while ((x & ~0x7F) != 0) { buf.writeByte((x & 0x7F) | 0x80); x >>>= 7; }
        buf.writeByte(x);
    }, buf -> {
        int result = 0, shift = 0;
        byte b;
        do {
            if (shift >= 35) throw new IllegalArgumentException("VarInt too big");
            b = buf.readByte();
            result |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return result;
    });
    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    /**
     * Strings of any length are allowed here. The game's STRING_UTF8 caps them at 32767 characters
     * and throws on longer ones when encoding or decoding.
     */
    StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        VAR_INT.encode(buf, bytes.length);
        buf.writeBytes(bytes);
    }, buf -> {
        byte[] bytes = new byte[VAR_INT.decode(buf)];
        buf.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    });

    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> codec) {
        return StreamCodec.of((buf, c) -> {
            VAR_INT.encode(buf, c.size());
            for (V v : c) codec.encode(buf, v);
        }, buf -> {
            int n = VAR_INT.decode(buf);
            C c = factory.apply(n);
            for (int i = 0; i < n; i++) c.add(codec.decode(buf));
            return c;
        });
    }
    static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(IntFunction<? extends M> factory, StreamCodec<? super B, K> keys, StreamCodec<? super B, V> values) {
        return StreamCodec.of((buf, m) -> {
            VAR_INT.encode(buf, m.size());
            m.forEach((k, v) -> { keys.encode(buf, k); values.encode(buf, v); });
        }, buf -> {
            int n = VAR_INT.decode(buf);
            M m = factory.apply(n);
            for (int i = 0; i < n; i++) { K k = keys.decode(buf); m.put(k, values.decode(buf)); }
            return m;
        });
    }
    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() { return codec -> ByteBufCodecs.<B, V, List<V>>collection(ArrayList::new, codec); }
}
