// Stand-in for the game's Identifier: a namespace:path pair.
package net.minecraft.resources;

public final class Identifier implements Comparable<Identifier> {
    public static final com.mojang.serialization.Codec<Identifier> CODEC = com.mojang.serialization.Codec.STRING.comapFlatMap(s -> { Identifier id = tryParse(s); return id != null ? com.mojang.serialization.DataResult.success(id) : com.mojang.serialization.DataResult.error(() -> "Not a valid identifier: " + s); }, Identifier::toString);
    public static final net.minecraft.network.codec.StreamCodec<io.netty.buffer.ByteBuf, Identifier> STREAM_CODEC = net.minecraft.network.codec.ByteBufCodecs.STRING_UTF8.map(Identifier::parse, Identifier::toString);
    private final String namespace, path;
    private Identifier(String namespace, String path) { this.namespace = namespace; this.path = path; }
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        // This throws IllegalArgumentException, while the game throws its own identifier
        // exception, which is a RuntimeException.
        if (!valid(namespace, "[a-z0-9_.-]+") || !valid(path, "[a-z0-9_./-]+")) throw new IllegalArgumentException("Bad identifier " + namespace + ":" + path);
        return new Identifier(namespace, path);
    }
    public static Identifier withDefaultNamespace(String path) { return fromNamespaceAndPath("minecraft", path); }
    public static Identifier parse(String s) {
        int i = s.indexOf(':');
        // A leading colon gives an empty namespace, which throws here. The game's parse reads ":x"
        // as minecraft:x.
        return i < 0 ? withDefaultNamespace(s) : fromNamespaceAndPath(s.substring(0, i), s.substring(i + 1));
    }
    public static Identifier of(String s) { return parse(s); }
    public static Identifier tryParse(String s) { try { return s == null ? null : parse(s); } catch (IllegalArgumentException e) { return null; } }
    private static boolean valid(String s, String re) { return s != null && s.matches(re); }
    public String getNamespace() { return namespace; }
    public String getPath() { return path; }
    public Identifier withPath(String p) { return fromNamespaceAndPath(namespace, p); }
    public Identifier withPrefix(String p) { return withPath(p + path); }
    public String toLanguageKey(String type) { return type + "." + namespace + "." + path.replace('/', '.'); }
    @Override public String toString() { return namespace + ":" + path; }
    @Override public boolean equals(Object o) { return o instanceof Identifier i && i.namespace.equals(namespace) && i.path.equals(path); }
    @Override public int hashCode() { return 31 * namespace.hashCode() + path.hashCode(); }
    @Override public int compareTo(Identifier o) { int c = path.compareTo(o.path); return c != 0 ? c : namespace.compareTo(o.namespace); }
}
