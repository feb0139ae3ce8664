// Stand-in for NeoForge's OnDatapackSyncEvent: posted when a player joins (that player) or after a reload (null: everyone).
package net.neoforged.neoforge.event;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

public class OnDatapackSyncEvent extends Event {
    private final ServerPlayer player;
    public OnDatapackSyncEvent(ServerPlayer player) { this.player = player; }
    public ServerPlayer getPlayer() { return player; }
}
