// Stand-in for the game's ModelProvider: collects block states, models and item models and writes them as JSON.
package net.minecraft.client.data.models;

import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public abstract class ModelProvider implements DataProvider {
    private final PackOutput output;
    private final String modId;
    public ModelProvider(PackOutput output, String modId) { this.output = output; this.modId = modId; }
    protected abstract void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels);
    protected abstract Stream<? extends Holder<Block>> getKnownBlocks();
    protected abstract Stream<? extends Holder<Item>> getKnownItems();

    /**
     * Builds and saves everything synchronously, then returns an already completed future; the
     * game's provider takes a CachedOutput and returns the future of its pending writes.
     */
    @Override public CompletableFuture<?> run() {
        Map<Block, MultiVariantGenerator> states = new LinkedHashMap<>();
        Map<Identifier, JsonObject> models = new LinkedHashMap<>();
        Map<Item, Identifier> items = new LinkedHashMap<>();
        registerModels(new BlockModelGenerators(
                state -> { if (states.put(state.block(), state) != null) throw new IllegalStateException("Duplicate block state definition for " + state.block()); },
                (id, model) -> { if (models.put(id, model) != null) throw new IllegalStateException("Duplicate model definition for " + id); },
                (item, model) -> { if (items.put(item, model) != null) throw new IllegalStateException("Duplicate item model definition for " + item); }),
                new ItemModelGenerators());
        List<?> missing = getKnownBlocks().map(Holder::value).filter(b -> !states.containsKey(b)).toList();
        if (!missing.isEmpty()) throw new IllegalStateException("Missing block state definitions for: " + missing);
        missing = getKnownItems().map(Holder::value).filter(i -> !items.containsKey(i)).toList();
        if (!missing.isEmpty()) throw new IllegalStateException("Missing item model definitions for: " + missing);
        states.forEach((block, state) -> DataProvider.saveStable(state.toJson(), output.json(PackOutput.Target.RESOURCE_PACK, "blockstates", BuiltInRegistries.BLOCK.getKey(block))));
        models.forEach((id, model) -> DataProvider.saveStable(model, output.json(PackOutput.Target.RESOURCE_PACK, "models", id)));
        items.forEach((item, model) -> {
            JsonObject json = new JsonObject(), ref = new JsonObject();
            ref.addProperty("type", "minecraft:model"); ref.addProperty("model", model.toString()); json.add("model", ref);
            DataProvider.saveStable(json, output.json(PackOutput.Target.RESOURCE_PACK, "items", BuiltInRegistries.ITEM.getKey(item)));
        });
        return CompletableFuture.completedFuture(null);
    }
    @Override public String getName() { return "Model Definitions for " + modId; }
}
