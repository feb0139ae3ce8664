// Stand-in for the game's Attribute: a named value of a living entity with a default.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(String descriptionId) {}
