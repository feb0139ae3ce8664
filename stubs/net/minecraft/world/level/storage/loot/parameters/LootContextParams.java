// Stand-in for the game's LootContextParams: the keys a loot context may carry.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;

public final class LootContextParams {
    public static final ContextKey<net.minecraft.world.level.block.entity.BlockEntity> BLOCK_ENTITY = key("block_entity");
    public static final ContextKey<net.minecraft.world.level.block.state.BlockState> BLOCK_STATE = key("block_state");
    public static final ContextKey<net.minecraft.world.item.ItemStack> TOOL = key("tool");
    public static final ContextKey<net.minecraft.world.entity.Entity> THIS_ENTITY = key("this_entity");
    public static final ContextKey<net.minecraft.world.phys.Vec3> ORIGIN = key("origin");
    private static <T> ContextKey<T> key(String n) { return new ContextKey<>(Identifier.withDefaultNamespace(n)); }
    private LootContextParams() {}
}
