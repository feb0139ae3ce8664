// Stand-in for the game's PreparableReloadListener: server data rebuilt from the data files on start and on reload (run at once here).
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager);
}
