// Stand-in for the game's SimplePreparableReloadListener: prepare from the files, then apply.
package net.minecraft.server.packs.resources;

import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimplePreparableReloadListener<T> implements PreparableReloadListener {
    protected abstract T prepare(ResourceManager resourceManager, ProfilerFiller profiler);
    protected abstract void apply(T prepared, ResourceManager resourceManager, ProfilerFiller profiler);
    /**
     * Both steps run at once on the caller's thread, while the game runs them as staged
     * asynchronous work.
     */
    @Override public void reload(ResourceManager resourceManager) { apply(prepare(resourceManager, ProfilerFiller.STUB), resourceManager, ProfilerFiller.STUB); }
}
