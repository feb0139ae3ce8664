// Stand-in for the game's LootContextParams: the keys a loot context may carry.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;

public final class LootContextParams {
    public static final ContextKey<net.minecraft.world.level.block.entity.BlockEntity> BLOCK_ENTITY = key("block_entity");
    private static <T> ContextKey<T> key(String n) { return new ContextKey<>(Identifier.withDefaultNamespace(n)); }
    private LootContextParams() {}
}
