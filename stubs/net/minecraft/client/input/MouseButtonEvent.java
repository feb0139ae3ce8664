// Stand-in for the game's MouseButtonEvent: where and with which button the mouse was pressed.
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button) {
}
