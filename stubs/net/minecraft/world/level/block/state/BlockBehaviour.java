// Stand-in for the game's BlockBehaviour: block properties and the overridable behaviour with plain defaults.
package net.minecraft.world.level.block.state;

import java.util.List;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.InsideBlockEffectApplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected BlockBehaviour(Properties properties) { this.properties = properties; }
    public Properties properties() { return properties; }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { return InteractionResult.TRY_WITH_EMPTY_HAND; }
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected boolean isRandomlyTicking(BlockState state) { return properties.isRandomlyTicking; }
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {}
    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {}
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity, InsideBlockEffectApplier effectApplier, boolean pastEdges) {}
    protected void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighborBlock, Orientation orientation, boolean movedByPiston) {}
    protected BlockState updateShape(BlockState state, LevelReader level, ScheduledTickAccess scheduledTickAccess, BlockPos pos, Direction direction, BlockPos neighborPos, BlockState neighborState, RandomSource random) { return state; }
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) { return true; }
    protected net.minecraft.world.phys.shapes.VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, net.minecraft.world.phys.shapes.CollisionContext context) { return net.minecraft.world.phys.shapes.Shapes.block(); }
    protected FluidState getFluidState(BlockState state) { return Fluids.EMPTY.defaultFluidState(); }
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) { return properties.replaceable && !context.getItemInHand().is(asItemForReplace()); }
    protected net.minecraft.world.item.Item asItemForReplace() { return ((Block) this).asItem(); }
    /**
     * The game builds drops from the block's loot table; here every block drops nothing.
     */
    protected List<ItemStack> getDrops(BlockState state, LootParams.Builder params) { return List.of(); }
    /**
     * The game needs a full occluding shape; here any block not flagged noOcclusion counts as
     * solid.
     */
    protected boolean isSolidRender(BlockState state) { return !properties.noOcclusion; }
    protected int getLightEmission(BlockState state) { return properties.lightEmission.applyAsInt(state); }
    /**
     * NeoForge's default reads the odds registered through FireBlock.setFlammable, for this and
     * getFireSpreadSpeed; here both always return 0.
     */
    public int getFlammability(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }
    public int getFireSpreadSpeed(BlockState state, BlockGetter level, BlockPos pos, Direction direction) { return 0; }

    public static class Properties {
        public boolean replaceable, noOcclusion, isRandomlyTicking, noLootTable;
        public ToIntFunction<BlockState> lightEmission = s -> 0;
        public ResourceKey<Block> id;
        public static Properties of() { return new Properties(); }
        public static Properties ofFullCopy(BlockBehaviour block) {
            Properties o = block.properties, p = new Properties();
            p.replaceable = o.replaceable; p.noOcclusion = o.noOcclusion; p.isRandomlyTicking = o.isRandomlyTicking; p.noLootTable = o.noLootTable; p.lightEmission = o.lightEmission;
            return p;
        }
        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }
        /**
         * This, requiresCorrectToolForDrops, both strength overloads, instabreak, sound,
         * pushReaction and offsetType discard their arguments here, where the game stores them.
         */
        public Properties mapColor(MapColor c) { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
        public Properties strength(float destroy, float resist) { return this; }
        public Properties strength(float s) { return this; }
        public Properties instabreak() { return this; }
        public Properties sound(SoundType s) { return this; }
        /**
         * The game's noCollision also removes collision; here it only sets noOcclusion, and
         * getShape stays a full block.
         */
        public Properties noCollision() { noOcclusion = true; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties noOcclusion() { noOcclusion = true; return this; }
        public Properties lightLevel(ToIntFunction<BlockState> f) { lightEmission = f; return this; }
        public Properties pushReaction(PushReaction r) { return this; }
        public Properties randomTicks() { isRandomlyTicking = true; return this; }
        public Properties offsetType(OffsetType t) { return this; }
        public Properties noLootTable() { noLootTable = true; return this; }
    }

    public enum OffsetType { NONE, XZ }
}
