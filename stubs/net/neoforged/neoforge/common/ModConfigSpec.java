// Stand-in for the loader's ModConfigSpec: typed entries with defaults and checks, backed by a night-config TOML file.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;
    private ModConfigSpec(List<ConfigValue<?>> values) { this.values = List.copyOf(values); }

    public boolean isLoaded() { return file != null; }
    public List<ConfigValue<?>> valuesStandIn() { return values; }
    public void save() { file.save(); }
    public void unloadStandIn() { file = null; }

    public void loadStandIn(Path path) {
        try { Files.createDirectories(path.getParent()); } catch (java.io.IOException e) { throw new java.io.UncheckedIOException(e); }
        CommentedFileConfig cfg = CommentedFileConfig.builder(path, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        cfg.load();
        boolean changed = !Files.exists(path);
        // This stub checks only the entries defined in the spec and leaves unknown keys in the
        // file, whereas the loader's correction removes them.
        for (ConfigValue<?> v : values) {
            Object raw = cfg.get(v.path);
            if (raw == null || !v.valueSpec.test(raw)) { cfg.set(v.path, v.defaultRaw()); changed = true; }
            if (v.comment != null) cfg.setComment(v.path, v.comment);
        }
        if (changed) cfg.save();
        file = cfg;
    }

    public static class Builder {
        private final List<String> stack = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;
        public Builder push(String name) { stack.add(name); return this; }
        public Builder pop() { stack.remove(stack.size() - 1); return this; }
        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        private List<String> path(String name) { List<String> p = new ArrayList<>(stack); p.add(name); return p; }
        private <T, V extends ConfigValue<T>> V take(V v) { v.comment = comment; comment = null; values.add(v); return v; }
        public BooleanValue define(String name, boolean def) { return take(new BooleanValue(path(name), def)); }
        public IntValue defineInRange(String name, int def, int min, int max) { return take(new IntValue(path(name), def, min, max)); }
        public DoubleValue defineInRange(String name, double def, double min, double max) { return take(new DoubleValue(path(name), def, min, max)); }
        public <E extends Enum<E>> EnumValue<E> defineEnum(String name, E def) { return take(new EnumValue<>(path(name), def)); }
        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> def, Supplier<T> newElement, Predicate<Object> elementCheck) {
            return take(new ConfigValue<List<? extends T>>(path(name), def, new ListValueSpec(o -> o instanceof List<?> l && l.stream().allMatch(elementCheck), newElement), o -> (List<? extends T>) List.copyOf((List<T>) o)));
        }
        public ModConfigSpec build() {
            ModConfigSpec spec = new ModConfigSpec(values);
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ValueSpec {
        private final Predicate<Object> check;
        ValueSpec(Predicate<Object> check) { this.check = check; }
        public boolean test(Object value) { return check.test(value); }
    }
    public static class ListValueSpec extends ValueSpec {
        private final Supplier<?> newElementSupplier;
        ListValueSpec(Predicate<Object> check, Supplier<?> newElementSupplier) { super(check); this.newElementSupplier = newElementSupplier; }
        public Supplier<?> getNewElementSupplier() { return newElementSupplier; }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        final ValueSpec valueSpec;
        final Function<Object, T> fromRaw;
        String comment;
        ModConfigSpec spec;
        ConfigValue(List<String> path, T def, Predicate<Object> check, Function<Object, T> fromRaw) { this(path, def, new ValueSpec(check), fromRaw); }
        ConfigValue(List<String> path, T def, ValueSpec valueSpec, Function<Object, T> fromRaw) { this.path = path; this.defaultValue = def; this.valueSpec = valueSpec; this.fromRaw = fromRaw; }
        public ValueSpec valueSpecStandIn() { return valueSpec; }
        Object toRaw(T value) { return value; }
        Object defaultRaw() { return toRaw(defaultValue); }
        public List<String> getPath() { return path; }
        public T getDefault() { return defaultValue; }
        public void set(T value) { spec.file.set(path, toRaw(value)); }
        @Override public T get() {
            if (spec == null || spec.file == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            return fromRaw.apply(spec.file.get(path));
        }
    }
    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean def) { super(path, def, o -> o instanceof Boolean, o -> (Boolean) o); }
    }
    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, int def, int min, int max) { super(path, def, o -> o instanceof Integer || o instanceof Long ? ((Number) o).longValue() >= min && ((Number) o).longValue() <= max : false, o -> ((Number) o).intValue()); }
    }
    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, double def, double min, double max) { super(path, def, o -> o instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max, o -> ((Number) o).doubleValue()); }
    }
    public static class EnumValue<E extends Enum<E>> extends ConfigValue<E> {
        EnumValue(List<String> path, E def) { super(path, def, o -> parse(def.getDeclaringClass(), o) != null, o -> parse(def.getDeclaringClass(), o)); }
        private static <E extends Enum<E>> E parse(Class<E> type, Object o) {
            if (type.isInstance(o)) return type.cast(o);
            for (E e : type.getEnumConstants()) if (e.name().equalsIgnoreCase(String.valueOf(o))) return e;
            return null;
        }
        @Override Object toRaw(E value) { return value.name(); }
    }
}
