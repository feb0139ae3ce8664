// Stand-in for REI's integer screen point.
package me.shedaniel.math;

public record Point(int x, int y) {}
