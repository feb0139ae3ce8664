// Stand-in for NeoForge's AddServerReloadListenersEvent: the server data listeners the datapack reload runs, in order, starting with the game's own (advancements).
package net.neoforged.neoforge.event;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class AddServerReloadListenersEvent extends Event {
    private final Map<Identifier, PreparableReloadListener> listeners = new LinkedHashMap<>();
    /**
     * Seeds only the advancements listener, and only while a server exists, unlike NeoForge, whose
     * event starts with all vanilla listeners.
     */
    public AddServerReloadListenersEvent() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null) addListener(Identifier.withDefaultNamespace("advancements"), server.getAdvancements());
    }
    public void addListener(Identifier id, PreparableReloadListener listener) {
        if (listeners.putIfAbsent(id, listener) != null) throw new IllegalArgumentException("Duplicate reload listener " + id);
    }
    public Map<Identifier, PreparableReloadListener> getListeners() { return listeners; }
}
