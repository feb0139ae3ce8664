// Stand-in for the game's BlockPatternBuilder: rows of symbols (top row first) and what each symbol matches.
package net.minecraft.world.level.block.state.pattern;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class BlockPatternBuilder {
    private final List<String[]> aisles = new ArrayList<>();
    private final Map<Character, Predicate<BlockInWorld>> symbols = new HashMap<>();
    private BlockPatternBuilder() { symbols.put(' ', b -> true); }
    public static BlockPatternBuilder start() { return new BlockPatternBuilder(); }
    /**
     * Rows are stored unchecked; the game throws IllegalArgumentException for an empty aisle or
     * sizes unlike the first aisle's.
     */
    public BlockPatternBuilder aisle(String... rows) { aisles.add(rows); return this; }
    public BlockPatternBuilder where(char symbol, Predicate<BlockInWorld> p) { symbols.put(symbol, p); return this; }
    @SuppressWarnings("unchecked")
    public BlockPattern build() {
        int depth = aisles.size(), height = aisles.get(0).length, width = aisles.get(0)[0].length();
        Predicate<BlockInWorld>[][][] p = new Predicate[depth][height][width];
        for (int z = 0; z < depth; z++) for (int y = 0; y < height; y++) for (int x = 0; x < width; x++) {
            char c = aisles.get(z)[y].charAt(x);
            p[z][y][x] = symbols.get(c);
            if (p[z][y][x] == null) throw new IllegalStateException("Predicates for character(s) " + c + " are missing");
        }
        return new BlockPattern(p);
    }
}
