// Stand-in for the game's DebugScreenDisplayer: takes the lines a debug entry shows.
package net.minecraft.client.gui.components.debug;

public interface DebugScreenDisplayer {
    void addLine(String line);
}
