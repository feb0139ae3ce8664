// Stand-in for the game's DimensionDataStorage: a level's saved data, read from and written to JSON files in its data folder through each type's codec.
package net.minecraft.world.level.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class DimensionDataStorage {
    private final Path dataFolder;
    private final Map<SavedDataType<?>, SavedData> cache = new LinkedHashMap<>();
    public DimensionDataStorage(Path dataFolder) { this.dataFolder = dataFolder; }
    private Path file(SavedDataType<?> type) { return dataFolder.resolve(type.id() + ".json"); }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T get(SavedDataType<T> type) {
        SavedData d = cache.get(type);
        if (d == null && Files.exists(file(type))) {
            try {
                JsonElement json = JsonParser.parseString(Files.readString(file(type)));
                d = type.codec().parse(JsonOps.INSTANCE, json).getOrThrow();
            } catch (IOException e) { throw new UncheckedIOException(e); }
            cache.put(type, d);
        }
        return (T) d;
    }
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        T d = get(type);
        if (d == null) { d = type.constructor().get(); set(type, d); }
        return d;
    }
    public <T extends SavedData> void set(SavedDataType<T> type, T data) { cache.put(type, data); data.setDirty(); }

    public void saveAndJoin() {
        try {
            for (Map.Entry<SavedDataType<?>, SavedData> e : cache.entrySet()) {
                if (!e.getValue().isDirty()) continue;
                JsonElement json = encode(e.getKey(), e.getValue());
                Files.createDirectories(dataFolder);
                Files.writeString(file(e.getKey()), json.toString());
                e.getValue().setDirty(false);
            }
        } catch (IOException ex) { throw new UncheckedIOException(ex); }
    }
    @SuppressWarnings("unchecked")
    private static <T extends SavedData> JsonElement encode(SavedDataType<T> type, SavedData data) { return type.codec().encodeStart(JsonOps.INSTANCE, (T) data).getOrThrow(); }
}
