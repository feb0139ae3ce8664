// Stand-in for the game's Block: its states, its registry holder and its item; behaviour in BlockBehaviour.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1, UPDATE_CLIENTS = 2, UPDATE_KNOWN_SHAPE = 16, UPDATE_ALL = 3;
    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        stateDefinition = builder.create(Block::defaultBlockState, BlockState::new);
        registerDefaultState(stateDefinition.any());
    }
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {}
    protected com.mojang.serialization.MapCodec<? extends Block> codec() { return simpleCodec(Block::new); }
    public static <B extends Block> com.mojang.serialization.MapCodec<B> simpleCodec(java.util.function.Function<Properties, B> factory) {
        return new com.mojang.serialization.MapCodec<>() {
            public <T> com.mojang.serialization.DataResult<B> decode(com.mojang.serialization.DynamicOps<T> ops, java.util.Map<String, T> in) { return com.mojang.serialization.DataResult.success(factory.apply(Properties.of())); }
            public <T> com.mojang.serialization.DataResult<Void> encode(B b, com.mojang.serialization.DynamicOps<T> ops, java.util.Map<String, T> out) { return com.mojang.serialization.DataResult.success(null); }
        };
    }
    public static net.minecraft.world.phys.shapes.VoxelShape box(double x0, double y0, double z0, double x1, double y1, double z1) { return net.minecraft.world.phys.shapes.Shapes.box(x0 / 16, y0 / 16, z0 / 16, x1 / 16, y1 / 16, z1 / 16); }
    protected final void registerDefaultState(BlockState state) { defaultBlockState = state; }
    public final BlockState defaultBlockState() { return defaultBlockState; }
    public StateDefinition<Block, BlockState> getStateDefinition() { return stateDefinition; }
    /**
     * Looks the block up in the registry and throws for an unregistered block; the game returns a
     * holder made when the block is constructed, even before registration.
     */
    public Holder.Reference<Block> builtInRegistryHolder() { return BuiltInRegistries.BLOCK.get(BuiltInRegistries.BLOCK.getKey(this)).orElseThrow(() -> new IllegalStateException("Unregistered block " + this)); }
    public boolean isAirBlock() { return false; }
    @Override public Item asItem() { return Item.BY_BLOCK.getOrDefault(this, net.minecraft.world.item.Items.AIR); }
    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState(); }
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {}
    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) { return new ItemStack(this); }
    /**
     * Unlike the game, only the block entity goes into the loot parameters, and no experience or
     * other after-break effects follow.
     */
    public static void dropResources(BlockState state, net.minecraft.server.level.ServerLevel level, BlockPos pos, net.minecraft.world.level.block.entity.BlockEntity be) {
        state.getDrops(new net.minecraft.world.level.storage.loot.LootParams.Builder(level).withParameter(net.minecraft.world.level.storage.loot.parameters.LootContextParams.BLOCK_ENTITY, be)).forEach(s -> popResource(level, pos, s));
    }
    /**
     * Spawns the item at the exact block centre with no pickup delay; the game offsets it
     * randomly, sets a pickup delay and obeys the block-drop game rule.
     */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        if (level.isClientSide() || stack.isEmpty()) return;
        level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
    }
    @Override public String toString() { Object k = BuiltInRegistries.BLOCK.getKey(this); return "Block{" + (k != null ? k : properties.id != null ? properties.id.identifier() : "?") + "}"; }
}
