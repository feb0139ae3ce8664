// Stand-in for the game's OptionInstance: one client option's value.
package net.minecraft.client;

public class OptionInstance<T> {
    private final T value;
    public OptionInstance(T value) { this.value = value; }
    public T get() { return value; }
}
