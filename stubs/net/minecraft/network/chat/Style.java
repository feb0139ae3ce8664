// Stand-in for the game's Style: colour and format flags of a text.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(Integer color, boolean bold, boolean italic) {
    public static final Style EMPTY = new Style(null, false, false);
    public Style withColor(int rgb) { return new Style(rgb, bold, italic); }
    public Style withColor(ChatFormatting f) { return f.isColor() ? withColor(f.getColor()) : this; }
    public Style withBold(boolean b) { return new Style(color, b, italic); }
    public Style withItalic(boolean b) { return new Style(color, bold, b); }
    public Style applyFormat(ChatFormatting f) { return f == ChatFormatting.BOLD ? withBold(true) : f == ChatFormatting.ITALIC ? withItalic(true) : f == ChatFormatting.RESET ? EMPTY : withColor(f); }
}
