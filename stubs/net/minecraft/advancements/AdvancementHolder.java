// Stand-in for the game's AdvancementHolder: a loaded advancement and its id.
package net.minecraft.advancements;

import net.minecraft.resources.Identifier;

public record AdvancementHolder(Identifier id, Advancement value) {}
