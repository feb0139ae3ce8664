// Stand-in for the game's IntArrayTag.
package net.minecraft.nbt;

public record IntArrayTag(int[] value) implements Tag {
    @Override public boolean equals(Object o) { return o instanceof IntArrayTag t && java.util.Arrays.equals(t.value, value); }
    @Override public int hashCode() { return java.util.Arrays.hashCode(value); }
}
