// Stand-in for the loader's RegisterEvent: posted on the mod bus once per registry, in the loader's order.
package net.neoforged.neoforge.registries;

import java.util.function.Consumer;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    private final Registry<?> registry;
    public RegisterEvent(Registry<?> registry) { this.registry = registry; }
    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registry.key(); }
    public Registry<?> getRegistry() { return registry; }
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, Identifier id, java.util.function.Supplier<T> value) {
        if (key.identifier().equals(registry.key().identifier())) ((Registry<T>) registry).add(id, value.get());
    }
    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (key.identifier().equals(registry.key().identifier())) consumer.accept((id, v) -> register(key, id, () -> v));
    }
    @FunctionalInterface public interface RegisterHelper<T> { void register(Identifier id, T value); }
}
