// Stand-in for the game's ItemModelGenerators: the mod adds no item models through it.
package net.minecraft.client.data.models;

public class ItemModelGenerators {}
