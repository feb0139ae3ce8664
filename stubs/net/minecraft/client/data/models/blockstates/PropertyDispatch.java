// Stand-in for the game's PropertyDispatch: one variant per value of a property, all values required.
package net.minecraft.client.data.models.blockstates;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.world.level.block.state.properties.Property;

public class PropertyDispatch<T extends Comparable<T>> {
    final Property<T> property;
    private final Map<T, MultiVariant> values = new LinkedHashMap<>();
    private PropertyDispatch(Property<T> property) { this.property = property; }
    public static <T extends Comparable<T>> PropertyDispatch<T> initial(Property<T> property) { return new PropertyDispatch<>(property); }
    public PropertyDispatch<T> select(T value, MultiVariant variant) {
        if (values.put(value, variant) != null) throw new IllegalStateException("Value " + property.getName(value) + " of " + property + " is already defined");
        return this;
    }
    Map<String, MultiVariant> variants() {
        Map<String, MultiVariant> out = new LinkedHashMap<>();
        for (T value : property.getPossibleValues()) {
            if (!values.containsKey(value)) throw new IllegalStateException("Missing definition for " + property.getName() + "=" + property.getName(value));
            out.put(property.getName() + "=" + property.getName(value), values.get(value));
        }
        return out;
    }
}
