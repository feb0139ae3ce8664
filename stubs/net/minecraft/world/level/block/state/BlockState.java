// Stand-in for the game's BlockState: one state of a block; behaviour calls go to the block.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState extends StateHolder<Block, BlockState> {
    public static final com.mojang.serialization.Codec<BlockState> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            net.minecraft.core.registries.BuiltInRegistries.BLOCK.byNameCodec().fieldOf("Name").forGetter(BlockState::getBlock),
            com.mojang.serialization.Codec.unboundedMap(com.mojang.serialization.Codec.STRING, com.mojang.serialization.Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(BlockState::propertyNames)
    ).apply(i, BlockState::fromPropertyNames));
    public BlockState(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private Map<String, String> propertyNames() { Map<String, String> m = new java.util.TreeMap<>(); getValues().forEach((p, v) -> m.put(p.getName(), ((Property) p).getName(v))); return m; }
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState fromPropertyNames(Block block, Map<String, String> names) {
        BlockState s = block.defaultBlockState();
        for (Map.Entry<String, String> e : names.entrySet()) { Property p = block.getStateDefinition().getProperty(e.getKey()); if (p != null) { Optional v = p.getValue(e.getValue()); if (v.isPresent()) s = s.setValue(p, (Comparable) v.get()); } }
        return s;
    }
    public Block getBlock() { return owner; }
    public boolean is(Block block) { return owner == block; }
    public boolean is(TagKey<Block> tag) { return owner.builtInRegistryHolder().is(tag); }
    public boolean isAir() { return owner.isAirBlock(); }
    public FluidState getFluidState() { return owner.getFluidState(this); }
    public boolean canBeReplaced(BlockPlaceContext ctx) { return owner.canBeReplaced(this, ctx); }
    public boolean canBeReplaced() { return owner.properties().replaceable; }
    public boolean isSolidRender() { return owner.isSolidRender(this); }
    public int getLightEmission() { return owner.getLightEmission(this); }
    public boolean isRandomlyTicking() { return owner.isRandomlyTicking(this); }
    public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.randomTick(this, level, pos, random); }
    public void tick(ServerLevel level, BlockPos pos, RandomSource random) { owner.tick(this, level, pos, random); }
    public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.canSurvive(this, level, pos); }
    public void onPlace(Level level, BlockPos pos, BlockState old, boolean moved) { owner.onPlace(this, level, pos, old, moved); }
    public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean moved) { owner.affectNeighborsAfterRemoval(this, level, pos, moved); }
    public void handleNeighborChanged(Level level, BlockPos pos, Block from, net.minecraft.world.level.redstone.Orientation o, boolean moved) { owner.neighborChanged(this, level, pos, from, o, moved); }
    public BlockState updateShape(LevelReader level, net.minecraft.world.level.ScheduledTickAccess ticks, BlockPos pos, net.minecraft.core.Direction dir, BlockPos npos, BlockState nstate, RandomSource random) { return owner.updateShape(this, level, ticks, pos, dir, npos, nstate, random); }
    public void entityInside(Level level, BlockPos pos, net.minecraft.world.entity.Entity e, net.minecraft.world.entity.InsideBlockEffectApplier a, boolean pastEdges) { owner.entityInside(this, level, pos, e, a, pastEdges); }
    public java.util.List<ItemStack> getDrops(net.minecraft.world.level.storage.loot.LootParams.Builder params) { return owner.getDrops(this, params); }
    public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) { return owner.useItemOn(stack, this, level, hit.getBlockPos(), player, hand, hit); }
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) { return owner.useWithoutItem(this, level, hit.getBlockPos(), player, hit); }
}
