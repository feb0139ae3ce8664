// Stand-in for NeoForge's ClientPacketDistributor: client-to-server sends; the sender is the server's player with the local player's id, else the server's only player.
package net.neoforged.neoforge.client.network;

import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... more) {
        List<ServerPlayer> players = ServerLifecycleHooks.getCurrentServer().getPlayerListStandIn();
        ServerPlayer sender = players.stream().filter(p -> Minecraft.getInstance().player != null && p.getUUID().equals(Minecraft.getInstance().player.getUUID())).findFirst()
                .orElse(players.size() == 1 ? players.get(0) : null);
        if (sender == null) throw new IllegalStateException("No server player to send " + payload.type().id() + " as");
        // This stub hands the payload straight to the server-side handlers in the same process,
        // whereas the loader sends it over the client's connection.
        NetworkRegistry.deliver(payload, true, sender);
        for (CustomPacketPayload p : more) NetworkRegistry.deliver(p, true, sender);
    }
}
