// Stand-in for the loader's ModList: the loaded mods by id (the launcher's mod with its container, others by id alone).
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return mods.containsKey(modId); }
    public void addStandIn(String modId, ModContainer container) { mods.put(modId, container); }
    public Map<String, ModContainer> mods() { return mods; }
}
