/*
 * Declares the tag keys the mod checks against. Block tags and some item tags use the newwind
 * namespace, and the other item tags use the shared "c" namespace so items from other mods can
 * join them. A key only names a tag; its members come from tag data files. A tag with no file
 * simply matches nothing.
 */
package com.example.newwind.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModTags {
    public static class Blocks {
        /**
         * The helper turns "infection_replaceable" into newwind:infection_replaceable, which data
         * files fill under data/newwind/tags/block/.
         */
        public static final TagKey<Block> INFECTION_REPLACEABLE = tag("infection_replaceable");
        public static final TagKey<Block> INFECTION_BLOCKS = tag("infection_blocks");
        public static final TagKey<Block> SLEEP_SHELTER = tag("sleep_shelter");

        /**
         * Builds a block tag key in the newwind namespace; the Items class has its own helper
         * because the registry differs.
         */
        private static TagKey<Block> tag(String name) {
            return TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("newwind", name));
        }
    }

    public static class Items {
        /**
         * These common "c" tags are shared conventions across mods, so a path like ingots/silver
         * must match what other mods use exactly, or their silver will not be recognised.
         */
        public static final TagKey<Item> C_ANTI_UNDEAD_WEAPONS = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "anti_undead_weapons"));
        public static final TagKey<Item> C_INGOTS_SILVER = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "ingots/silver"));
        public static final TagKey<Item> C_RAW_MATERIALS_SILVER = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "raw_materials/silver"));
        public static final TagKey<Item> C_NUGGETS_SILVER = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "nuggets/silver"));
        public static final TagKey<Item> C_STORAGE_BLOCKS_SILVER = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "storage_blocks/silver"));
        public static final TagKey<Item> C_TOOLS_SILVER = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "tools/silver"));
        public static final TagKey<Item> C_WEAPONS_SILVER = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "weapons/silver"));
        public static final TagKey<Item> C_TOOLS_HOLY = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "tools/holy"));
        public static final TagKey<Item> C_WEAPONS_HOLY = TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("c", "weapons/holy"));


        /**
         * Builds an item tag key in the newwind namespace; fields above and below can use it
         * because static methods need no set-up order.
         */
        private static TagKey<Item> tag(String name) {
            return TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("newwind", name));
        }
        /**
         * Written out in full rather than through tag(), but it produces the same key as
         * tag("ignite_on_hit_torches").
         */
        public static final TagKey<Item> IGNITE_ON_HIT_TORCHES =
                TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("newwind", "ignite_on_hit_torches"));

        /**
         * Items in this tag are the ones accepted when repairing fallen star gear, as named by the
         * tag.
         */
        public static final TagKey<Item> FALLEN_STAR_REPAIR = tag("fallen_star_repair");
    }
}
