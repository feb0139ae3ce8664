// Stand-in for the game's Language: en_us translations read from every assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Language instance;
    private final Map<String, String> map = new HashMap<>();
    public static synchronized Language getInstance() { if (instance == null) instance = load(); return instance; }
    private static Language load() {
        Language l = new Language();
        for (String ns : new String[]{"minecraft", "newwind"}) try {
            Enumeration<URL> urls = Language.class.getClassLoader().getResources("assets/" + ns + "/lang/en_us.json");
            while (urls.hasMoreElements()) try (var r = new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject o = JsonParser.parseReader(r).getAsJsonObject();
                o.entrySet().forEach(e -> l.map.put(e.getKey(), e.getValue().getAsString()));
            }
        } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
        return l;
    }
    public String getOrDefault(String key) { return map.getOrDefault(key, key); }
    public boolean has(String key) { return map.containsKey(key); }
}
