// Stand-in for the game's DataProvider: one data generation step writing JSON files.
package net.minecraft.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
    CompletableFuture<?> run();
    String getName();

    /**
     * Writes the file at once, unlike the game's saveStable, which writes through a CachedOutput
     * and returns a future.
     */
    static void saveStable(JsonElement json, Path path) {
        try { Files.createDirectories(path.getParent()); Files.writeString(path, new GsonBuilder().setPrettyPrinting().create().toJson(json)); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    interface Factory<T extends DataProvider> { T create(PackOutput output); }
}
