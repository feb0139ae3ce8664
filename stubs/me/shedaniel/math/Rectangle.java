// Stand-in for REI's integer screen rectangle: a mutable corner and size.
package me.shedaniel.math;

public class Rectangle {
    public int x, y, width, height;
    public Rectangle(int x, int y, int width, int height) { this.x = x; this.y = y; this.width = width; this.height = height; }
    public int getX() { return x; }
    public int getY() { return y; }
    public int getMaxX() { return x + width; }
}
