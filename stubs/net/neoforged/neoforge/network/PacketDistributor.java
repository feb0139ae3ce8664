// Stand-in for NeoForge's PacketDistributor: server-to-client sends, delivered through NetworkRegistry.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public final class PacketDistributor {
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... more) {
        // Handled here in this JVM, unlike NeoForge, which sends it over the player's connection.
        NetworkRegistry.deliver(payload, false, player);
        for (CustomPacketPayload p : more) NetworkRegistry.deliver(p, false, player);
    }
    public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... more) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) for (ServerPlayer player : server.getPlayerListStandIn()) sendToPlayer(player, payload, more);
    }
}
