// Stand-in helper of the launcher: reads the data/ and assets/ JSON files of every classpath folder, as the game's packs would.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.Identifier;

public final class DataFiles {
    // Every {top}/{namespace}/{folder}/**.json on the classpath (top: data unless given), by id namespace:relative/path (no .json).
    public static Map<Identifier, JsonElement> list(String folder) { return list("data", folder); }
    public static Map<Identifier, JsonElement> list(String top, String folder) {
        Map<Identifier, JsonElement> out = new TreeMap<>(Comparator.comparing(Identifier::toString));
        for (Path root : roots(top)) {
            try (Stream<Path> nss = Files.list(root)) {
                for (Path ns : nss.filter(Files::isDirectory).toList()) {
                    Path dir = ns.resolve(folder);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path f : files.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                            String rel = dir.relativize(f).toString().replace('\\', '/');
                            Identifier id = Identifier.fromNamespaceAndPath(ns.getFileName().toString(), rel.substring(0, rel.length() - 5));
                            try (Reader r = Files.newBufferedReader(f, StandardCharsets.UTF_8)) { out.merge(id, JsonParser.parseReader(r), (a, b) -> folder.startsWith("tags/") ? mergeTag(a, b) : b); }
                            catch (RuntimeException e) { org.slf4j.LoggerFactory.getLogger(DataFiles.class).error("Couldn't parse data file {}: {}", f, e.getMessage()); }
                        }
                    }
                }
            } catch (IOException e) { throw new UncheckedIOException(e); }
        }
        return out;
    }
    // Tag files of one id from several packs add up, unless the later one says "replace".
    private static JsonElement mergeTag(JsonElement a, JsonElement b) {
        if (b.getAsJsonObject().has("replace") && b.getAsJsonObject().get("replace").getAsBoolean()) return b;
        JsonElement m = a.deepCopy();
        m.getAsJsonObject().getAsJsonArray("values").addAll(b.getAsJsonObject().getAsJsonArray("values"));
        return m;
    }
    // The stand-in's vanilla files (vanilla/{top}) first, then every {top}/ folder.
    private static List<Path> roots(String top) {
        List<Path> roots = new ArrayList<>();
        try {
            for (String name : new String[]{"vanilla/" + top, top}) {
                Enumeration<URL> urls = DataFiles.class.getClassLoader().getResources(name);
                while (urls.hasMoreElements()) { URL u = urls.nextElement(); if ("file".equals(u.getProtocol())) roots.add(Path.of(u.toURI())); }
            }
        } catch (IOException | URISyntaxException e) { throw new IllegalStateException(e); }
        return roots;
    }
    private DataFiles() {}
}
