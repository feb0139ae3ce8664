/*
 * Runs the mod's data generation into a temporary folder through the launcher, then parses chosen
 * output files as JSON. It checks recipes, a recipe-unlock advancement, loot tables, tags, block
 * states, models, an item model, ore worldgen, a biome modifier and a trim material. read resolves
 * a path under the output root and parses it as an object, so a missing file fails with an
 * IOException. Several checks compare the compact toString of an array or object, so element
 * order, key order and spelling all matter there.
 */
package com.example.newwind.datagen;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Launcher;

/** The data run as the loader starts it: the mod's listener adds the providers, which write their files. */
class DataGenerationTest {
    /**
     * Paths are relative to the output root and follow the data or assets layout with the
     * namespace next.
     */
    private static JsonObject read(Path out, String file) throws IOException { return JsonParser.parseString(Files.readString(out.resolve(file))).getAsJsonObject(); }

    @Test
    void dataRunWritesRecipesLootTagsModelsAndWorldgen(@TempDir Path out) throws IOException {
        // Every provider writes its files under out before any of them is read.
        Launcher.runData(out);

        JsonObject sword = read(out, "data/newwind/recipe/silver_sword.json");
        assertEquals("minecraft:crafting_shaped", sword.get("type").getAsString());
        // Compact JSON comparison pins the rows: two silver rows above a stick row.
        assertEquals("[\"S\",\"S\",\"T\"]", sword.get("pattern").toString());
        // The key object is compared as a string, so the order S then T must match the written
        // order.
        assertEquals("{\"S\":\"newwind:silver_ingot\",\"T\":\"minecraft:stick\"}", sword.get("key").toString());
        assertEquals("newwind:silver_sword", sword.getAsJsonObject("result").get("id").getAsString());
        JsonObject unlock = read(out, "data/newwind/advancement/recipes/combat/silver_sword.json");
        // Follows the has_silver_ingot criterion down to its first item predicate, which must name
        // the silver ingot.
        assertEquals("newwind:silver_ingot", unlock.getAsJsonObject("criteria").getAsJsonObject("has_silver_ingot").getAsJsonObject("conditions").getAsJsonArray("items").get(0).getAsJsonObject().get("items").getAsString());

        // The salt cauldron drops a cauldron, plus one salt powder per fill level.
        JsonArray pools = read(out, "data/newwind/loot_table/blocks/salt_cauldron.json").getAsJsonArray("pools");
        // Pool 0's first entry drops the cauldron itself; pool 1 holds the salt powder entry and
        // its set-count functions.
        assertEquals("minecraft:cauldron", pools.get(0).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject().get("name").getAsString());
        JsonObject powder = pools.get(1).getAsJsonObject().getAsJsonArray("entries").get(0).getAsJsonObject();
        assertEquals("newwind:salt_powder", powder.get("name").getAsString());
        // The function at index level - 1 sets the count to level under a block-state condition on
        // the same level; for example, index 0 gives 1 powder when the level property is "1",
        // compared as a string.
        for (int level = 1; level <= 3; level++) {
            JsonObject setCount = powder.getAsJsonArray("functions").get(level - 1).getAsJsonObject();
            assertEquals(level, setCount.getAsJsonObject("count").get("value").getAsInt());
            assertEquals(String.valueOf(level), setCount.getAsJsonArray("conditions").get(0).getAsJsonObject().getAsJsonObject("properties").get("level").getAsString());
        }
        // The ores drop raw silver with the Fortune bonus unless mined with Silk Touch.
        String ore = read(out, "data/newwind/loot_table/blocks/silver_ore.json").toString();
        // Matched by substrings of the whole table, so how the silk touch and fortune branches
        // nest is not fixed; the table text is the failure message.
        assertTrue(ore.contains("minecraft:silk_touch") && ore.contains("\"enchantment\":\"minecraft:fortune\"") && ore.contains("newwind:raw_silver"), ore);

        // Tags in the shared c namespace: the silver ingot tag, and the ingots tag that includes
        // it by a # reference.
        assertEquals("[\"newwind:silver_ingot\"]", read(out, "data/c/tags/item/ingots/silver.json").get("values").toString());
        assertEquals("[\"#c:ingots/silver\"]", read(out, "data/c/tags/item/ingots.json").get("values").toString());
        // The brine fluid tag lists the still fluid first and the flowing one second.
        assertEquals("[\"newwind:brine\",\"newwind:flowing_brine\"]", read(out, "data/c/tags/fluid/brine.json").get("values").toString());

        JsonObject variants = read(out, "assets/newwind/blockstates/brine_cauldron.json").getAsJsonObject("variants");
        // Level 1 uses its own model and level 3 uses the full model.
        assertEquals("newwind:block/brine_cauldron_level1", variants.getAsJsonObject("level=1").get("model").getAsString());
        assertEquals("newwind:block/brine_cauldron_full", variants.getAsJsonObject("level=3").get("model").getAsString());
        JsonObject fullCauldron = read(out, "assets/newwind/models/block/brine_cauldron_full.json");
        // The full cauldron model renders translucent and shows brine_still as its content
        // texture.
        assertEquals("minecraft:translucent", fullCauldron.get("render_type").getAsString());
        JsonObject textures = fullCauldron.getAsJsonObject("textures");
        assertEquals("newwind:block/brine_still", textures.get("content").getAsString());
        // Only the presence of each body texture key is checked, not its value.
        for (String body : new String[] {"particle", "side", "top", "bottom", "inside"}) assertTrue(textures.has(body), "the cauldron body's " + body + " texture");
        // The silver block's item model points at the block model.
        assertEquals("newwind:block/silver_block", read(out, "assets/newwind/items/silver_block.json").getAsJsonObject("model").get("model").getAsString());

        JsonObject configured = read(out, "data/newwind/worldgen/configured_feature/silver_ore.json");
        assertEquals("minecraft:ore", configured.get("feature").getAsString());
        // The configured ore feature has a vein size of 9; targets index 1 is the deepslate
        // target.
        assertEquals(9, configured.getAsJsonObject("config").get("size").getAsInt());
        JsonObject target = configured.getAsJsonObject("config").getAsJsonArray("targets").get(1).getAsJsonObject();
        assertEquals("minecraft:deepslate_ore_replaceables", target.getAsJsonObject("target").get("tag").getAsString());
        assertEquals("newwind:deepslate_silver_ore", target.getAsJsonObject("state").get("Name").getAsString());
        JsonObject placed = read(out, "data/newwind/worldgen/placed_feature/silver_ore.json");
        assertEquals("newwind:silver_ore", placed.get("feature").getAsString());
        // The first placement modifier of the placed feature sets a count of 9.
        assertEquals(9, placed.getAsJsonArray("placement").get(0).getAsJsonObject().get("count").getAsInt());
        JsonObject modifier = read(out, "data/newwind/neoforge/biome_modifier/add_silver_ore.json");
        // The biome modifier adds the placed silver ore to every biome tagged is_overworld, at the
        // underground_ores step.
        assertEquals("#minecraft:is_overworld", modifier.get("biomes").getAsString());
        assertEquals("[\"newwind:silver_ore\"]", modifier.get("features").toString());
        assertEquals("underground_ores", modifier.get("step").getAsString());
        // The trim material's text colour is written as a hex string.
        assertEquals("#7ED3C8", read(out, "data/newwind/trim_material/silver.json").getAsJsonObject("description").get("color").getAsString());
    }
}
