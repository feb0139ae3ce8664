// Stand-in for the loader's GatherDataEvent: mods add data providers; the data run then runs them in order.
package net.neoforged.neoforge.data.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;

public abstract class GatherDataEvent extends Event implements IModBusEvent {
    private final PackOutput output;
    private CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final List<DataProvider> providers = new ArrayList<>();

    protected GatherDataEvent(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) { this.output = output; this.lookupProvider = lookupProvider; }
    public <T extends DataProvider> T addProvider(T provider) { providers.add(provider); return provider; }
    public <T extends DataProvider> T createProvider(DataProvider.Factory<T> factory) { return addProvider(factory.create(output)); }
    public <T extends DataProvider> T createProvider(WithLookup<T> factory) { return addProvider(factory.create(output, lookupProvider)); }
    // Adds the provider writing the builder's entries; later providers see them in their lookup.
    public void createDatapackRegistryObjects(RegistrySetBuilder builder) { lookupProvider = addProvider(new DatapackBuiltinEntriesProvider(output, lookupProvider, builder)).getRegistryProvider(); }

    /**
     * Runs each provider to completion in the order added and rethrows an unwrapped runtime cause;
     * in NeoForge the data generator runs providers, not this event.
     */
    public void runProviders() {
        for (DataProvider p : providers) {
            try { p.run().join(); }
            catch (CompletionException e) { throw e.getCause() instanceof RuntimeException r ? r : e; }
        }
    }

    public interface WithLookup<T extends DataProvider> { T create(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider); }

    public static class Client extends GatherDataEvent {
        public Client(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) { super(output, lookupProvider); }
    }
}
