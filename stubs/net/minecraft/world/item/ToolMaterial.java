// Stand-in for the game's ToolMaterial: durability, mining speed, damage bonus, enchantability and repair tag of a tool tier; sets them on swords and axes.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public record ToolMaterial(TagKey<Block> incorrectBlocksForDrops, int durability, float speed, float attackDamageBonus, int enchantmentValue, TagKey<Item> repairItems) {
    Item.Properties applyWeaponProperties(Item.Properties p, float attackDamage, float attackSpeed) {
        return p.durability(durability).repairable(repairItems).component(net.minecraft.core.component.DataComponents.ATTRIBUTE_MODIFIERS,
                net.minecraft.world.item.component.ItemAttributeModifiers.weapon(attackDamage + attackDamageBonus, attackSpeed));
    }
}
