// Stand-in for the game's Rarity.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, EPIC }
