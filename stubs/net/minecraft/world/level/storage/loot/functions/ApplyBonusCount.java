// Stand-in for the game's apply_bonus loot function (the ore-drops formula).
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonPrimitive;
import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public class ApplyBonusCount {
    public static LootItemFunction.Builder addOreBonusCount(Holder<Enchantment> enchantment) {
        return new LootItemFunction.Builder("minecraft:apply_bonus").set("enchantment", new JsonPrimitive(enchantment.getRegisteredName())).set("formula", new JsonPrimitive("minecraft:ore_drops"));
    }
}
