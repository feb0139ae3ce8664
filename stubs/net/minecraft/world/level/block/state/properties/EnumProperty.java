// Stand-in for the game's EnumProperty: values of an enum, named by their serialized names.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.List;
import net.minecraft.util.StringRepresentable;

public final class EnumProperty<T extends Enum<T> & StringRepresentable> extends Property<T> {
    private final List<T> values;
    /**
     * Repeated serialized names pass here; the game's EnumProperty throws for them.
     */
    private EnumProperty(String name, Class<T> clazz, List<T> values) { super(name, clazz); this.values = List.copyOf(values); }
    public static <T extends Enum<T> & StringRepresentable> EnumProperty<T> create(String name, Class<T> clazz) { return new EnumProperty<>(name, clazz, Arrays.asList(clazz.getEnumConstants())); }
    @Override public List<T> getPossibleValues() { return values; }
    @Override public String getName(T v) { return v.getSerializedName(); }
}
