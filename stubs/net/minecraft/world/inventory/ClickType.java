// Stand-in for the game's ClickType: the kinds of slot clicks.
package net.minecraft.world.inventory;

public enum ClickType { PICKUP }
