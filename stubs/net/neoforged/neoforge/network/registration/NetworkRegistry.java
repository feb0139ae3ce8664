// Stand-in for NeoForge's NetworkRegistry: registered payloads; sending one writes it through its stream codec, reads it back and calls the handler in this JVM.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    record Entry<T>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {}
    static final Map<Identifier, Entry<?>> TO_CLIENT = new HashMap<>(), TO_SERVER = new HashMap<>();

    static <T extends CustomPacketPayload> void register(Map<Identifier, Entry<?>> map, CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        map.put(type.id(), new Entry<>(codec, handler));
    }

    /**
     * Here the payload is encoded, decoded again and handled at once on this thread with the given
     * player, unlike NeoForge, which writes it to a connection for the other side.
     */
    @SuppressWarnings("unchecked")
    public static <T extends CustomPacketPayload> void deliver(T payload, boolean toServer, Player player) {
        Entry<T> e = (Entry<T>) (toServer ? TO_SERVER : TO_CLIENT).get(payload.type().id());
        if (e == null) throw new IllegalStateException("Unregistered payload " + payload.type().id() + (toServer ? " to server" : " to client"));
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        e.codec().encode(buf, payload);
        T read = e.codec().decode(buf);
        if (buf.isReadable()) throw new IllegalStateException("Payload " + payload.type().id() + " left " + buf.readableBytes() + " bytes unread");
        e.handler().handle(read, () -> player);
    }
}
