// Stand-in for REI's integer screen point: a mutable x and y.
package me.shedaniel.math;

public class Point {
    public int x, y;
    public Point(int x, int y) { this.x = x; this.y = y; }
    public int getX() { return x; }
    public int getY() { return y; }
}
