// Stand-in for the game's Font: text width with 4 px for a space and 6 px for any other character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public int width(String text) { return text.codePoints().map(c -> c == ' ' ? 4 : 6).sum(); }
    public int width(Component text) { return width(text.getString()); }
}
