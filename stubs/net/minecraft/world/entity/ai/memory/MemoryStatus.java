// Stand-in for the game's MemoryStatus: what a behaviour needs of a memory before it may start.
package net.minecraft.world.entity.ai.memory;

public enum MemoryStatus { VALUE_PRESENT, VALUE_ABSENT }
