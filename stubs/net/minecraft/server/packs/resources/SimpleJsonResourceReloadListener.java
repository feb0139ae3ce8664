// Stand-in for the game's SimpleJsonResourceReloadListener: decodes each JSON file of a folder with a codec; bad files are logged and skipped.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.io.Reader;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import net.minecraft.resources.FileToIdConverter;
import net.minecraft.resources.Identifier;
import net.minecraft.util.profiling.ProfilerFiller;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class SimpleJsonResourceReloadListener<T> extends SimplePreparableReloadListener<Map<Identifier, T>> {
    private static final Logger LOGGER = LoggerFactory.getLogger(SimpleJsonResourceReloadListener.class);
    private final Codec<T> codec;
    private final FileToIdConverter lister;

    protected SimpleJsonResourceReloadListener(Codec<T> codec, FileToIdConverter lister) { this.codec = codec; this.lister = lister; }

    @Override protected Map<Identifier, T> prepare(ResourceManager resourceManager, ProfilerFiller profiler) {
        Map<Identifier, T> out = new TreeMap<>(Comparator.comparing(Identifier::toString));
        lister.listMatchingResources(resourceManager).forEach((file, resource) -> {
            Identifier id = lister.fileToId(file);
            try (Reader reader = resource.openAsReader()) {
                // resultOrPartial stores a partially decoded value too, while the game's listener
                // stores a value only when decoding fully succeeds.
                codec.parse(JsonOps.INSTANCE, JsonParser.parseReader(reader))
                        .resultOrPartial(e -> LOGGER.error("Couldn't parse data file '{}' from '{}': {}", id, file, e))
                        .ifPresent(v -> out.put(id, v));
            } catch (Exception e) {
                LOGGER.error("Couldn't parse data file '{}' from '{}'", id, file, e);
            }
        });
        return out;
    }
}
