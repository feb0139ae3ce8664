// Stand-in for the game's NBT Tag: one node of saved data.
package net.minecraft.nbt;

public interface Tag {}
