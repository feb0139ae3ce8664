// Stand-in for the loader's IGlobalLootModifier: the type whose codecs the loot modifier serializer registry holds.
package net.neoforged.neoforge.common.loot;

public interface IGlobalLootModifier {}
