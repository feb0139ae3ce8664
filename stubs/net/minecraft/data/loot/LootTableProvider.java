// Stand-in for the game's LootTableProvider: runs its sub-providers and writes one JSON file per table.
package net.minecraft.data.loot;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.context.ContextKeySet;
import net.minecraft.world.level.storage.loot.LootTable;

public class LootTableProvider implements DataProvider {
    private final PackOutput output;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables, List<SubProviderEntry> subProviders, CompletableFuture<HolderLookup.Provider> registries) {
        this.output = output; this.requiredTables = requiredTables; this.subProviders = subProviders; this.registries = registries;
    }

    /**
     * In this stub tables are checked only for duplicate and required keys, unlike the game, which
     * also validates each table against its context parameters before saving.
     */
    @Override public CompletableFuture<?> run() {
        return registries.thenAccept(lookup -> {
            Set<ResourceKey<LootTable>> written = new HashSet<>();
            for (SubProviderEntry entry : subProviders) entry.provider().apply(lookup).generate((key, table) -> {
                if (!written.add(key)) throw new IllegalStateException("Duplicate loot table " + key.identifier());
                DataProvider.saveStable(table.build(entry.paramSet().name()), output.json(PackOutput.Target.DATA_PACK, "loot_table", key.identifier()));
            });
            List<ResourceKey<LootTable>> missing = new ArrayList<>(requiredTables);
            missing.removeAll(written);
            if (!missing.isEmpty()) throw new IllegalStateException("Missing built-in loot tables: " + missing);
        });
    }
    @Override public String getName() { return "Loot Tables"; }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, ContextKeySet paramSet) {}
}
