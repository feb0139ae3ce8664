// Stand-in for the game's block state Property: a name and its finite list of values.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    protected Property(String name, Class<T> clazz) { this.name = name; }
    public String getName() { return name; }
    public abstract List<T> getPossibleValues();
    public abstract String getName(T value);
    public Optional<T> getValue(String s) { return getPossibleValues().stream().filter(v -> getName(v).equals(s)).findFirst(); }
    @Override public String toString() { return "Property{" + name + "}"; }
}
