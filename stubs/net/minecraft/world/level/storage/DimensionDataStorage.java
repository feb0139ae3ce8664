// Stand-in for the game's DimensionDataStorage: a level's saved data, read from and written to JSON files in its data folder through each type's codec.
package net.minecraft.world.level.storage;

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
    /**
     * Stores plain JSON named id.json; the game writes compressed NBT to id.dat instead.
     */
    private Path file(SavedDataType<?> type) { return dataFolder.resolve(type.id() + ".json"); }
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, t -> {
            try { return Files.exists(file(type)) ? type.codec().parse(JsonOps.INSTANCE, JsonParser.parseString(Files.readString(file(type)))).getOrThrow() : mark(type.constructor().get()); }
            catch (IOException e) { throw new UncheckedIOException(e); }
        });
    }
    private static SavedData mark(SavedData d) { d.setDirty(); return d; }
    public void saveAndJoin() {
        try { Files.createDirectories(dataFolder); for (Map.Entry<SavedDataType<?>, SavedData> e : cache.entrySet()) if (e.getValue().isDirty()) { Files.writeString(file(e.getKey()), encode(e.getKey(), e.getValue())); e.getValue().setDirty(false); } }
        catch (IOException ex) { throw new UncheckedIOException(ex); }
    }
    @SuppressWarnings("unchecked")
    private static <T extends SavedData> String encode(SavedDataType<T> type, SavedData data) { return type.codec().encodeStart(JsonOps.INSTANCE, (T) data).getOrThrow().toString(); }
}
