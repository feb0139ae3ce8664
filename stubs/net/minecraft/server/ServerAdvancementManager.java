// Stand-in for the game's ServerAdvancementManager: the advancements loaded from data/<ns>/advancement/**.json.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;

public class ServerAdvancementManager extends SimpleJsonResourceReloadListener<Advancement> {
    private Map<Identifier, AdvancementHolder> advancements = Map.of();
    public ServerAdvancementManager() { super(Advancement.CODEC, FileToIdConverter.json("advancement")); }
    /**
     * Unlike the game, apply only wraps each loaded advancement in a holder; it builds no
     * advancement tree and checks nothing.
     */
    @Override protected void apply(Map<Identifier, Advancement> loaded, ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<Identifier, AdvancementHolder> m = new LinkedHashMap<>();
        loaded.forEach((id, a) -> m.put(id, new AdvancementHolder(id, a)));
        advancements = m;
    }
    public AdvancementHolder get(Identifier id) { return advancements.get(id); }
}
