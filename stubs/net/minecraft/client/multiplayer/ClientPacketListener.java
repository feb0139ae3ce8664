// Stand-in for the game's ClientPacketListener: the connection's view of the server's levels and registries.
package net.minecraft.client.multiplayer;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public class ClientPacketListener {
    private final MinecraftServer server;
    public ClientPacketListener(MinecraftServer server) { this.server = server; }
    public Set<ResourceKey<Level>> levels() { Set<ResourceKey<Level>> s = new LinkedHashSet<>(); for (ServerLevel l : server.getAllLevels()) s.add(l.dimension()); return s; }
    /**
     * This is always one fixed value here; the game's listener returns the registries the server
     * sent.
     */
    public RegistryAccess registryAccess() { return RegistryAccess.STAND_IN; }
}
