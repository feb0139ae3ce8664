// Stand-in for the game's AxeItem: an axe of a tool material with its attack damage and speed.
package net.minecraft.world.item;

public class AxeItem extends Item {
    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) { super(properties.axe(material, attackDamage, attackSpeed)); }
}
