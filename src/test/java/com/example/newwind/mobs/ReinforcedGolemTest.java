/*
 * Tests building a golem from a T of blocks crowned with a carved pumpkin by a player.
 * buildAndCrown sets all four T blocks to iron, replaces the core with the block under test, and
 * uses a carved pumpkin on the top face of the core, so it lands at HEAD. A silver core is
 * expected to clear the build and summon a player-made golem. An all-iron T must instead stay in
 * place and give the fail advancement to the nearest player only. Any other core does nothing.
 */
package com.example.newwind.mobs;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.registry.ModBlocks;
import java.util.List;
import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** Issue 12: a pumpkin put on a T of iron with a silver core builds a golem; the all-iron T only earns the fail advancement. */
class ReinforcedGolemTest {
    /**
     * The column runs FEET, CORE, HEAD from y 64 upward, with the arms at CORE west and east.
     */
    private static final BlockPos FEET = new BlockPos(0, 64, 0), CORE = FEET.above(), HEAD = CORE.above();
    /**
     * CORE is in the list, so it is set to iron first and then replaced by the block under test.
     */
    private static final List<BlockPos> T = List.of(FEET, CORE.west(), CORE, CORE.east());
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach void start() {
        level = Launcher.start(Dist.CLIENT).level;
        player = new ServerPlayer(level.getServer(), level);
        // The main player stands 5 blocks from FEET.
        player.setPos(0, 64, 5);
        level.addFreshEntity(player);
    }

    private void buildAndCrown(Block core) {
        T.forEach(p -> level.setBlock(p, Blocks.IRON_BLOCK.defaultBlockState(), Block.UPDATE_ALL));
        level.setBlock(CORE, core.defaultBlockState(), Block.UPDATE_ALL);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.CARVED_PUMPKIN));
        Items.CARVED_PUMPKIN.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(CORE), Direction.UP, CORE, false)));
    }
    private List<IronGolem> golems() { return level.getAllEntitiesStandIn().stream().filter(e -> e instanceof IronGolem).map(e -> (IronGolem) e).toList(); }
    /**
     * Looks up newwind:story/iron_golem_fail and reports whether the main player has completed it.
     */
    private boolean failGranted() { return player.getAdvancements().getOrStartProgress(level.getServer().getAdvancements().get(Identifier.fromNamespaceAndPath("newwind", "story/iron_golem_fail"))).isDone(); }

    @Test void silverCoreBuildsAPlayerMadeGolem() {
        buildAndCrown(ModBlocks.SILVER_BLOCK.get());
        assertTrue(T.stream().allMatch(p -> level.getBlockState(p).isAir()) && level.getBlockState(HEAD).isAir(), "the build is cleared");
        IronGolem golem = golems().get(0);
        assertTrue(golem.isPlayerCreated());
        // The golem must stand at the centre of FEET, 0.05 above its bottom.
        assertEquals(0.0, golem.position().distanceTo(new Vec3(0.5, 64.05, 0.5)), 1.0E-9, "at the feet");
        // The summoned-entity trigger must have fired for this player with this exact golem.
        assertTrue(CriteriaTriggers.SUMMONED_ENTITY.firedStandIn.stream().anyMatch(f -> f.player() == player && f.entity() == golem));
        assertFalse(failGranted());
    }

    @Test void allIronTOnlyGrantsTheFailAdvancement() {
        // The second player is 8 blocks from FEET, farther than the main player's 5.
        ServerPlayer further = new ServerPlayer(level.getServer(), level);
        further.setPos(0, 64, -8);
        level.addFreshEntity(further);
        buildAndCrown(Blocks.IRON_BLOCK);
        assertTrue(failGranted());
        assertFalse(further.getAdvancements().getOrStartProgress(level.getServer().getAdvancements().get(Identifier.fromNamespaceAndPath("newwind", "story/iron_golem_fail"))).isDone(), "only the nearest player");
        // Nothing is taken: the iron and the pumpkin stay and no golem appears.
        assertTrue(T.stream().allMatch(p -> level.getBlockState(p).is(Blocks.IRON_BLOCK)) && level.getBlockState(HEAD).is(Blocks.CARVED_PUMPKIN), "left alone");
        assertTrue(golems().isEmpty());
    }

    @Test void wrongBlockDoesNothing() {
        buildAndCrown(Blocks.STONE);
        // With a stone core, the pumpkin and the stone both stay where they were placed.
        assertTrue(level.getBlockState(HEAD).is(Blocks.CARVED_PUMPKIN) && level.getBlockState(CORE).is(Blocks.STONE));
        assertTrue(golems().isEmpty());
        assertFalse(failGranted());
    }
}
