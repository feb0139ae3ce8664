// Stand-in for the game's MutableComponent: text resolved through the loaded language files.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String literal, key;
    private final Object[] args;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();
    MutableComponent(String literal, String key, Object[] args) { this.literal = literal; this.key = key; this.args = args; }
    public String getKey() { return key; }
    public Object[] getArgs() { return args; }
    public MutableComponent append(Component c) { siblings.add(c); return this; }
    public MutableComponent append(String s) { return append(Component.literal(s)); }
    public MutableComponent withStyle(ChatFormatting... fs) { for (ChatFormatting f : fs) style = style.applyFormat(f); return this; }
    public MutableComponent withStyle(Style s) { style = s; return this; }
    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }
    @Override public MutableComponent copy() { MutableComponent c = new MutableComponent(literal, key, args); c.style = style; c.siblings.addAll(siblings); return c; }
    @Override public String getString() {
        StringBuilder sb = new StringBuilder();
        if (literal != null) sb.append(literal);
        else {
            Object[] a = new Object[args.length];
            for (int i = 0; i < args.length; i++) a[i] = args[i] instanceof Component c ? c.getString() : args[i];
            String pattern = Language.getInstance().getOrDefault(key);
            // This uses String.format, so specifiers such as %d work here. The game's translations
            // only know %s, %n$s and %%, and show the raw pattern for others.
            try { sb.append(String.format(pattern, a)); } catch (java.util.IllegalFormatException e) { sb.append(pattern); }
        }
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }
    /**
     * Two components are equal here when their resolved text and style match, so a literal and a
     * translation with the same text count as equal. The game compares contents, style and
     * siblings.
     */
    @Override public boolean equals(Object o) { return o instanceof MutableComponent m && getString().equals(m.getString()) && style.equals(m.style); }
    @Override public int hashCode() { return getString().hashCode(); }
    @Override public String toString() { return getString(); }
}
