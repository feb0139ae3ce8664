// Stand-in for the game's CrossbowItem: the crossbow's item type.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(Item.Properties properties) { super(properties); }
}
