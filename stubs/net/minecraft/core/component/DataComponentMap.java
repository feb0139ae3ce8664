// Stand-in for the game's DataComponentMap: component values by type.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * asMap returns a mutable copy, so changes to it never reach this map.
 */
public class DataComponentMap {
    public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());
    final Map<DataComponentType<?>, Object> map;
    public DataComponentMap(Map<DataComponentType<?>, Object> map) { this.map = map; }
    @SuppressWarnings("unchecked") public <T> T get(DataComponentType<? extends T> type) { return (T) map.get(type); }
    public boolean has(DataComponentType<?> type) { return map.containsKey(type); }
    public Map<DataComponentType<?>, Object> asMap() { return new LinkedHashMap<>(map); }
}
