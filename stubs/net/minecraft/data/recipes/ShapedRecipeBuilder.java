// Stand-in for the game's ShapedRecipeBuilder: pattern rows and symbol keys, checked on save.
package net.minecraft.data.recipes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;

/**
 * Checks the pattern rows and symbol keys on save, then writes crafting_shaped JSON itself, where
 * the game's builder hands a recipe object to its output.
 */
public class ShapedRecipeBuilder extends RecipeBuilder<ShapedRecipeBuilder> {
    private final List<String> rows = new ArrayList<>();
    private final Map<Character, com.google.gson.JsonElement> key = new LinkedHashMap<>();
    ShapedRecipeBuilder(RecipeCategory category, ItemLike result, int count) { super(category, result, count); }

    public ShapedRecipeBuilder pattern(String row) {
        if (!rows.isEmpty() && row.length() != rows.get(0).length()) throw new IllegalArgumentException("Pattern must be the same width on every line!");
        rows.add(row); return this;
    }
    public ShapedRecipeBuilder define(char symbol, ItemLike item) { return define(symbol, ingredient(Ingredient.of(item))); }
    public ShapedRecipeBuilder define(char symbol, TagKey<Item> tag) { return define(symbol, new com.google.gson.JsonPrimitive("#" + tag.location())); }
    private ShapedRecipeBuilder define(char symbol, com.google.gson.JsonElement ingredient) {
        if (symbol == ' ') throw new IllegalArgumentException("Symbol ' ' (whitespace) is reserved and cannot be defined");
        if (key.put(symbol, ingredient) != null) throw new IllegalArgumentException("Symbol '" + symbol + "' is already defined!");
        return this;
    }

    @Override protected JsonObject toJson() {
        if (rows.isEmpty()) throw new IllegalStateException("No pattern is defined for shaped recipe");
        List<Character> unused = new ArrayList<>(key.keySet());
        for (String row : rows) for (char c : row.toCharArray()) {
            if (c != ' ' && !key.containsKey(c)) throw new IllegalStateException("Pattern references symbol '" + c + "' but it's not defined in the key");
            unused.remove((Character) c);
        }
        if (!unused.isEmpty()) throw new IllegalStateException("Ingredients are defined but not used in pattern for recipe");
        JsonObject json = type("minecraft:crafting_shaped"), keys = new JsonObject();
        JsonArray pattern = new JsonArray();
        rows.forEach(pattern::add);
        key.forEach((c, i) -> keys.add(String.valueOf(c), i));
        json.add("pattern", pattern);
        json.add("key", keys);
        return json;
    }
}
