// Stand-in for the game's InsideBlockEffectApplier: the queue of effects on an entity inside a block (the mod queues none).
package net.minecraft.world.entity;

public interface InsideBlockEffectApplier {}
