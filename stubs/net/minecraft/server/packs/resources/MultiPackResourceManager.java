// Stand-in for the game's MultiPackResourceManager: the data/<namespace>/... JSON files on the classpath (the mod's and the stand-in's).
package net.minecraft.server.packs.resources;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.resources.Identifier;
import standin.DataFiles;

public class MultiPackResourceManager implements ResourceManager {
    @Override public Map<Identifier, Resource> listResources(String path, Predicate<Identifier> filter) {
        Map<Identifier, Resource> out = new LinkedHashMap<>();
        DataFiles.list(path).forEach((id, json) -> {
            Identifier file = id.withPath(path + "/" + id.getPath() + ".json");
            if (filter.test(file)) out.put(file, new Resource(json.toString()));
        });
        return out;
    }
}
