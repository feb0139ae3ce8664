// Stand-in for the game's InsideBlockEffectApplier: effects queued for an entity inside a block, applied in order.
package net.minecraft.world.entity;

import java.util.function.Consumer;

public interface InsideBlockEffectApplier {
    void apply(InsideBlockEffectType type);
    void runBefore(InsideBlockEffectType type, Consumer<Entity> effect);
    void runAfter(InsideBlockEffectType type, Consumer<Entity> effect);
}
