// Stand-in for the game's Enchantment: a data-driven registry entry; here its maximum level.
package net.minecraft.world.item.enchantment;

public class Enchantment {
    private final int maxLevel;
    public Enchantment(int maxLevel) { this.maxLevel = maxLevel; }
    public int getMaxLevel() { return maxLevel; }
}
