// Stand-in for the game's Language: en_us translations read from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Language instance;
    private final Map<String, String> map = new HashMap<>();
    public static synchronized Language getInstance() { if (instance == null) instance = load(); return instance; }
    /**
     * This merges the en_us file of every namespace. The game's default language reads only the
     * vanilla file.
     */
    private static Language load() {
        Language l = new Language();
        standin.DataFiles.list("assets", "lang").forEach((id, json) -> { if (id.getPath().equals("en_us")) json.getAsJsonObject().entrySet().forEach(e -> l.map.put(e.getKey(), e.getValue().getAsString())); });
        return l;
    }
    public String getOrDefault(String key) { return map.getOrDefault(key, key); }
    public boolean has(String key) { return map.containsKey(key); }
}
