// Stand-in for the game's DataComponentMap: component values by type.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class DataComponentMap {
    public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());
    final Map<DataComponentType<?>, Object> map;
    public DataComponentMap(Map<DataComponentType<?>, Object> map) { this.map = map; }
    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<? extends T> type) { return (T) map.get(type); }
    @SuppressWarnings("unchecked") public <T> T getOrDefault(DataComponentType<? extends T> type, T def) { Object v = map.get(type); return v == null ? def : (T) v; }
    public boolean has(DataComponentType<?> type) { return map.containsKey(type); }
    public Set<DataComponentType<?>> keySet() { return map.keySet(); }
    public int size() { return map.size(); }
    public Map<DataComponentType<?>, Object> asMap() { return new LinkedHashMap<>(map); }
}
