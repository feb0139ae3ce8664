// Stand-in for the game's numeric NBT tags (byte, int, long, float, double) as one boxed number.
package net.minecraft.nbt;

public record NumericTag(Number value) implements Tag {}
