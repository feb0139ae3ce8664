// Stand-in for the game's LootContextParamSets: the loot context kinds the mod names.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.util.context.ContextKeySet;

public final class LootContextParamSets {
    public static final ContextKeySet BLOCK = new ContextKeySet("minecraft:block");
}
