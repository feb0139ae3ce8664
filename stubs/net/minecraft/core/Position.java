// Stand-in for the game's Position: a double triple.
package net.minecraft.core;

public interface Position { double x(); double y(); double z(); }
