// Stand-in for the loader's ConfigTracker: loads registered configs from the config folder, reloads them and posts the config events.
package net.neoforged.fml.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.neoforged.fml.event.config.ModConfigEvent;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();
    private final List<ModConfig> configs = new ArrayList<>();
    /**
     * Configs are added here without any check, whereas the loader's tracker throws when two
     * configs share a file name.
     */
    public void track(ModConfig config) { configs.add(config); }
    public List<ModConfig> configs() { return configs; }
    public void loadConfigs(ModConfig.Type type, Path dir) {
        for (ModConfig c : configs) if (c.getType() == type) {
            c.fullPath = dir.resolve(c.getFileName());
            c.getSpec().loadStandIn(c.fullPath);
            c.getContainer().getEventBus().post(new ModConfigEvent.Loading(c));
        }
    }
    public void reload(ModConfig c) {
        c.getSpec().loadStandIn(c.fullPath);
        c.getContainer().getEventBus().post(new ModConfigEvent.Reloading(c));
    }
    public void unloadConfigs(ModConfig.Type type) {
        for (ModConfig c : configs) if (c.getType() == type && c.getSpec().isLoaded()) {
            c.getContainer().getEventBus().post(new ModConfigEvent.Unloading(c));
            c.getSpec().unloadStandIn();
        }
    }
}
