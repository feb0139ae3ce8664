package com.example.newwind.event;

import com.example.newwind.registry.ModBlocks;

import java.util.function.Predicate;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CarvedPumpkinBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.pattern.BlockInWorld;
import net.minecraft.world.level.block.state.pattern.BlockPattern;
import net.minecraft.world.level.block.state.pattern.BlockPatternBuilder;
import net.minecraft.world.level.block.state.predicate.BlockStatePredicate;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Shared logic for Silver Block iron-golem-style builds.
 *
 * <p>The Reinforced pattern has the same shape as the vanilla iron golem,
 * but the centre block of the second row must be a Silver Block instead of
 * iron. A match spawns a player-created iron golem.
 *
 * <p>The <em>vanilla</em> all-iron pattern is used only to grant the
 * {@code story/iron_golem_fail} advancement.
 *
 * <p>Pattern layout (3 × 3):
 *
 * <pre>
 *   ~ ^ ~
 *   # $ #
 *   ~ # ~
 * </pre>
 *
 * Symbols:
 * <ul>
 * <li>{@code ^} = {@link Blocks#CARVED_PUMPKIN} or {@link Blocks#JACK_O_LANTERN}</li>
 * <li>{@code #} = {@link Blocks#IRON_BLOCK}</li>
 * <li>{@code $} = {@link ModBlocks#SILVER_BLOCK}</li>
 * <li>{@code ~} = any replaceable block</li>
 * </ul>
 *
 * <p>{@code getBlock(1, 2, 0).getPos()} is the bottom-centre slot (feet).
 */
@EventBusSubscriber(modid = "newwind")
public final class ReinforcedGolemBuilder {

    /**
     * The null check keeps the pattern from failing when a slot has no state.
     */
    private static final Predicate<BlockState> PUMPKIN_PRED =
            state -> state != null && (state.is(Blocks.CARVED_PUMPKIN) || state.is(Blocks.JACK_O_LANTERN));

    // Lazily built once with double-checked locking.
    private static volatile BlockPattern REINFORCED_PATTERN;
    /**
     * These fields are volatile so another thread never sees a half-built pattern. The local copy
     * reads the field only once on the fast path.
     */
    private static volatile BlockPattern VANILLA_PATTERN;

    private ReinforcedGolemBuilder() {
    }

    /** Placing a pumpkin head tries the Reinforced build first, then the all-iron check. */
    @SubscribeEvent
    public static void onBlockPlaced(BlockEvent.EntityPlaceEvent event) {
        if (event.getLevel() instanceof ServerLevel level && PUMPKIN_PRED.test(event.getPlacedBlock())
                && !trySpawnReinforced(level, event.getPos())) {
            tryGrantFailAdvancement(level, event.getPos());
        }
    }

    /** Builds (or returns cached) the Reinforced Silver Block pattern. */
    public static BlockPattern reinforcedPattern() {
        BlockPattern p = REINFORCED_PATTERN;
        if (p != null) return p;
        // Both patterns share the class lock. Each is built at most once.
        synchronized (ReinforcedGolemBuilder.class) {
            if (REINFORCED_PATTERN == null) {
                REINFORCED_PATTERN = BlockPatternBuilder.start()
                        .aisle("~^~", "#$#", "~#~")
                        .where('^', BlockInWorld.hasState(PUMPKIN_PRED))
                        .where('#', BlockInWorld.hasState(BlockStatePredicate.forBlock(Blocks.IRON_BLOCK)))
                        .where('$', BlockInWorld.hasState(BlockStatePredicate.forBlock(ModBlocks.SILVER_BLOCK.get())))
                        .where('~', biw -> biw.getState().canBeReplaced())
                        .build();
            }
            return REINFORCED_PATTERN;
        }
    }

    /** Builds (or returns cached) the vanilla all-iron pattern. */
    public static BlockPattern vanillaPattern() {
        BlockPattern p = VANILLA_PATTERN;
        if (p != null) return p;
        synchronized (ReinforcedGolemBuilder.class) {
            if (VANILLA_PATTERN == null) {
                VANILLA_PATTERN = BlockPatternBuilder.start()
                        .aisle("~^~", "###", "~#~")
                        .where('^', BlockInWorld.hasState(PUMPKIN_PRED))
                        .where('#', BlockInWorld.hasState(BlockStatePredicate.forBlock(Blocks.IRON_BLOCK)))
                        .where('~', biw -> biw.getState().canBeReplaced())
                        .build();
            }
            return VANILLA_PATTERN;
        }
    }

    /**
     * Tries to spawn an Iron Golem using the Reinforced Silver Block pattern.
     *
     * @param level        server-side level where the pumpkin was placed
     * @param pumpkinPos   the pumpkin block position
     * @return {@code true} if the Reinforced build succeeded and a golem spawned;
     *         {@code false} otherwise.
     */
    public static boolean trySpawnReinforced(ServerLevel level, BlockPos pumpkinPos) {
        // find tries the pattern in each orientation around the pumpkin position.
        BlockPattern.BlockPatternMatch match = reinforcedPattern().find(level, pumpkinPos);
        if (match == null) return false;

        IronGolem golem = EntityType.IRON_GOLEM.create(level, EntitySpawnReason.TRIGGERED);
        // If no golem is created, nothing is cleared and the blocks stay in place.
        if (golem == null) return false;

        golem.setPlayerCreated(true);
        // The blocks are cleared before the golem is added, so it does not appear inside them.
        CarvedPumpkinBlock.clearPatternBlocks(level, match);
        // Column 1, row 2 of the aisle is the bottom-centre iron block, so the golem stands where
        // its feet were.
        BlockPos spawnPos = match.getBlock(1, 2, 0).getPos();
        // Adding 0.5 centres the golem on the block, and 0.05 lifts it slightly off the floor.
        golem.snapTo(spawnPos.getX() + 0.5, spawnPos.getY() + 0.05, spawnPos.getZ() + 0.5, 0.0F, 0.0F);
        level.addFreshEntity(golem);
        Player nearest = level.getNearestPlayer(
                pumpkinPos.getX() + 0.5, pumpkinPos.getY() + 0.5, pumpkinPos.getZ() + 0.5, 10.0, false);
        if (nearest instanceof ServerPlayer sp) {
            CriteriaTriggers.SUMMONED_ENTITY.trigger(sp, golem);
        }
        // Neighbours are told about the cleared blocks only after the golem is in the level.
        CarvedPumpkinBlock.updatePatternBlocks(level, match);
        return true;
    }

    /**
     * If the surrounding blocks are in the vanilla all-iron layout, grants the
     * {@code story/iron_golem_fail} advancement to the nearest player.
     * Only notifies; does NOT trigger pattern clearing.
     *
     * @return {@code true} if the vanilla pattern was matched; {@code false} otherwise.
     */
    public static boolean tryGrantFailAdvancement(ServerLevel level, BlockPos pumpkinPos) {
        BlockPattern.BlockPatternMatch match = vanillaPattern().find(level, pumpkinPos);
        if (match == null) return false;

        Player nearest = level.getNearestPlayer(
                pumpkinPos.getX() + 0.5, pumpkinPos.getY() + 0.5, pumpkinPos.getZ() + 0.5, 10.0, false);
        if (nearest instanceof ServerPlayer sp) {
            AdvancementEventHandler.grantAdvancement(sp, "story/iron_golem_fail");
        }
        // The vanilla blocks stay in place. The caller decides what happens next.
        return true;
    }

}
