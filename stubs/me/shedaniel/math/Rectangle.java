// Stand-in for REI's integer screen rectangle.
package me.shedaniel.math;

public record Rectangle(int x, int y, int width, int height) {
    public int getMaxX() { return x + width; }
}
