// Stand-in for the game's TagsProvider: collects entries from addTags and writes one JSON file per tag.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    private final PackOutput output;
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;
    private final String modId;
    private final Map<TagKey<T>, JsonArray> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey, CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        this.output = output; this.registryKey = registryKey; this.lookupProvider = lookupProvider; this.modId = modId;
    }
    protected abstract void addTags(HolderLookup.Provider provider);
    /**
     * Entries are resolved against BuiltInRegistries here, not against the lookup passed to
     * addTags, unlike the game, which checks them when the provider runs.
     */
    protected TagAppender<T> tag(TagKey<T> tag) { return new TagAppender<>(builders.computeIfAbsent(tag, t -> new JsonArray()), BuiltInRegistries.get(registryKey)); }

    @Override public CompletableFuture<?> run() {
        return lookupProvider.thenAccept(provider -> {
            builders.clear();
            addTags(provider);
            builders.forEach((tag, values) -> {
                JsonObject json = new JsonObject();
                json.add("values", values);
                DataProvider.saveStable(json, output.json(PackOutput.Target.DATA_PACK, "tags/" + registryKey.identifier().getPath(), tag.location()));
            });
        });
    }
    @Override public String getName() { return "Tags for " + registryKey.identifier() + " mod id " + modId; }

    public static class TagAppender<T> {
        private final JsonArray values;
        private final Registry<T> registry;
        TagAppender(JsonArray values, Registry<T> registry) { this.values = values; this.registry = registry; }
        @SafeVarargs public final TagAppender<T> add(T... entries) {
            for (T entry : entries) {
                Identifier id = registry.getKey(entry);
                // An unregistered entry fails as soon as it is added. The game instead records ids
                // and reports missing ones when the provider runs.
                if (id == null) throw new IllegalStateException("Unregistered entry " + entry + " in a tag of " + registry);
                values.add(id.toString());
            }
            return this;
        }
        public TagAppender<T> addTag(TagKey<T> tag) { values.add("#" + tag.location()); return this; }
    }
}
