// Stand-in for the game's DataFixTypes: no data fixing happens in the stand-in.
package net.minecraft.util.datafix;

public enum DataFixTypes {}
