// Stand-in for NeoForge's ServerLifecycleHooks: the running server (the last one the stand-in started).
package net.neoforged.neoforge.server;

import net.minecraft.server.MinecraftServer;

public final class ServerLifecycleHooks {
    public static MinecraftServer currentServer;
    public static MinecraftServer getCurrentServer() { return currentServer; }
}
