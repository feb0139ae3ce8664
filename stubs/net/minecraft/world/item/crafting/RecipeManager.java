// Stand-in for the game's RecipeManager: the recipes read from data/*/recipe/*.json through the serializer their "type" names.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.mojang.serialization.JsonOps;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import org.slf4j.LoggerFactory;

public class RecipeManager {
    private final Map<ResourceKey<Recipe<?>>, RecipeHolder<?>> recipes = new LinkedHashMap<>();

    /**
     * This is not a game method: here recipes come from standin.DataFiles, while the game loads
     * them from data packs on each reload.
     */
    public void loadStandIn() {
        recipes.clear();
        for (Map.Entry<Identifier, JsonElement> e : standin.DataFiles.list("recipe").entrySet()) {
            ResourceKey<Recipe<?>> key = ResourceKey.create(Registries.RECIPE, e.getKey());
            JsonElement type = e.getValue().getAsJsonObject().get("type");
            RecipeSerializer<?> serializer = type == null ? null : BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(type.getAsString()));
            if (serializer == null) { LoggerFactory.getLogger(RecipeManager.class).error("Recipe {} has unknown type {}", e.getKey(), type); continue; }
            serializer.codec().codec().parse(JsonOps.INSTANCE, e.getValue())
                    .resultOrPartial(err -> LoggerFactory.getLogger(RecipeManager.class).error("Couldn't read recipe {}: {}", e.getKey(), err))
                    .ifPresent(r -> recipes.put(key, new RecipeHolder<>(key, r)));
        }
    }
    @SuppressWarnings("unchecked")
    public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
        return recipes.values().stream().filter(h -> h.value().getType() == type).map(h -> (RecipeHolder<T>) h).filter(h -> h.value().matches(input, level)).findFirst();
    }
}
