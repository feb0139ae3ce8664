// Stand-in for the loader's DatapackBuiltinEntriesProvider: runs the bootstraps and writes each new entry as JSON built from its record fields.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.lang.reflect.RecordComponent;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<RegistrySetBuilder.PatchedRegistries> registries;

    /**
     * No mod id filter is taken, unlike NeoForge's constructor, so every entry the builder patches
     * in gets written.
     */
    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries, RegistrySetBuilder builder) {
        this.output = output; this.registries = registries.thenApply(builder::buildPatch);
    }
    public CompletableFuture<HolderLookup.Provider> getRegistryProvider() { return registries.thenApply(RegistrySetBuilder.PatchedRegistries::full); }

    @Override public CompletableFuture<?> run() {
        return registries.thenAccept(patched -> {
            for (Registry<?> registry : patched.patches()) {
                Identifier rid = registry.key().identifier();
                String dir = rid.getNamespace().equals("minecraft") ? rid.getPath() : rid.getNamespace() + "/" + rid.getPath();
                // Each entry is written through the reflective toJson below, not through the
                // registry's element codec as in the game's datapack generator, so a file can
                // differ from the one NeoForge would write.
                registry.listElements().forEach(h -> DataProvider.saveStable(toJson(h.value()), output.json(PackOutput.Target.DATA_PACK, dir, h.key().identifier())));
            }
        });
    }
    @Override public String getName() { return "Registries"; }

    // Records become objects of their fields (plus a "type" named after the record when it implements an interface); entries become their ids.
    @SuppressWarnings({"unchecked", "rawtypes"})
    static JsonElement toJson(Object o) {
        if (o == null) return JsonNull.INSTANCE;
        if (o instanceof Number n) return new JsonPrimitive(n);
        if (o instanceof Boolean b) return new JsonPrimitive(b);
        if (o instanceof String || o instanceof Identifier) return new JsonPrimitive(o.toString());
        if (o instanceof TagKey<?> t) return new JsonPrimitive(t.location().toString());
        if (o instanceof ResourceKey<?> k) return new JsonPrimitive(k.identifier().toString());
        if (o instanceof StringRepresentable s) return new JsonPrimitive(s.getSerializedName());
        if (o instanceof Enum<?> e) return new JsonPrimitive(e.name().toLowerCase(Locale.ROOT));
        if (o instanceof Optional<?> opt) return toJson(opt.orElse(null));
        if (o instanceof Holder<?> h) return h.unwrapKey().<JsonElement>map(k -> new JsonPrimitive(k.identifier().toString())).orElseGet(() -> toJson(h.value()));
        if (o instanceof HolderSet.Named<?> n) return new JsonPrimitive("#" + n.key().location());
        if (o instanceof Iterable<?> it) { JsonArray a = new JsonArray(); it.forEach(x -> a.add(toJson(x))); return a; }
        if (o instanceof Component c) {
            JsonObject json = new JsonObject();
            if (c instanceof MutableComponent m && m.getKey() != null) json.addProperty("translate", m.getKey()); else json.addProperty("text", c.getString());
            if (c.getStyle().color() != null) json.addProperty("color", String.format("#%06X", c.getStyle().color()));
            return json;
        }
        if (o instanceof BlockState s) {
            JsonObject json = new JsonObject(), props = new JsonObject();
            json.addProperty("Name", BuiltInRegistries.BLOCK.getKey(s.getBlock()).toString());
            for (Map.Entry<Property<?>, Comparable<?>> e : s.getValues().entrySet()) props.addProperty(e.getKey().getName(), ((Property) e.getKey()).getName(e.getValue()));
            if (props.size() > 0) json.add("Properties", props);
            return json;
        }
        if (o.getClass().isRecord()) {
            JsonObject json = new JsonObject();
            // The "type" value comes from the class name and package, unlike a real dispatch
            // codec, which writes the registered id of the codec.
            if (o.getClass().getInterfaces().length > 0) json.addProperty("type", (o.getClass().getName().startsWith("net.neoforged") ? "neoforge:" : "minecraft:") + snake(o.getClass().getSimpleName()));
            try { for (RecordComponent rc : o.getClass().getRecordComponents()) { rc.getAccessor().setAccessible(true); json.add(snake(rc.getName()), toJson(rc.getAccessor().invoke(o))); } }
            catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
            return json;
        }
        for (Registry<?> r : BuiltInRegistries.REGISTRIES.values()) { Identifier id = ((Registry) r).getKey(o); if (id != null) return new JsonPrimitive(id.toString()); }
        throw new IllegalStateException("Cannot write " + o.getClass().getName() + " as JSON");
    }
    private static String snake(String s) { return s.replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT); }
}
