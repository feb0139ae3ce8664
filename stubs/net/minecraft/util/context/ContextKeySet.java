// Stand-in for the game's ContextKeySet: here only the name of a loot context kind.
package net.minecraft.util.context;

public record ContextKeySet(String name) {}
