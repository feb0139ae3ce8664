/*
 * Tests placing, lighting and stacking the aromatic candle, and its effect on phantom spawns near
 * a player. Before each test, start puts stone under CANDLE and a player at the origin. useOn runs
 * any item's use on the UP face of a given position and always returns the state at CANDLE,
 * whatever position was targeted. phantomSpawns reports whether a phantom spawn with a given
 * reason succeeded above the player.
 */
package com.example.newwind.mobs;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** Issue 11: the aromatic candle, and phantoms kept away from a player beside a lit one. */
class AromaticCandleTest {
    private static final BlockPos CANDLE = new BlockPos(2, 64, 0);
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach void start() {
        level = Launcher.start(Dist.CLIENT).level;
        level.setBlock(CANDLE.below(), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        player = new ServerPlayer(level.getServer(), level);
        player.setPos(0, 64, 0);
        level.addFreshEntity(player);
    }

    private BlockState useOn(ItemStack stack, BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        stack.getItem().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false)));
        return level.getBlockState(CANDLE);
    }
    /**
     * The phantom spawns 16 blocks above the player; a null from spawn means the spawn was
     * refused.
     */
    private boolean phantomSpawns(EntitySpawnReason reason) { return EntityType.PHANTOM.spawn(level, new BlockPos(0, 80, 0), reason) != null; }

    @Test void candleLightsWithFlintAndSteelGivingThreeLightPerCandle() {
        // Targets the stone below, so the candle is placed on top of it at CANDLE.
        BlockState placed = useOn(new ItemStack(ModItems.AROMATIC_CANDLE_ITEM.get()), CANDLE.below());
        assertTrue(placed.is(ModBlocks.AROMATIC_CANDLE.get()));
        assertEquals(0, placed.getLightEmission(), "unlit");
        // Flint and steel used on the candle itself; one lit candle gives light 3.
        assertEquals(3, useOn(new ItemStack(Items.FLINT_AND_STEEL), CANDLE).getLightEmission());
        ItemStack more = new ItemStack(ModItems.AROMATIC_CANDLE_ITEM.get(), 3);
        // Each use on the candle adds one from the same stack of 3: 1 + 3 = 4 candles, and 4 × 3 =
        // 12 light.
        for (int i = 0; i < 3; i++) useOn(more, CANDLE);
        assertEquals(4, level.getBlockState(CANDLE).getValue(CandleBlock.CANDLES));
        assertEquals(12, level.getBlockState(CANDLE).getLightEmission());
    }

    @Test void litCandleStopsNaturalPhantomSpawnsOnly() {
        BlockState unlit = ModBlocks.AROMATIC_CANDLE.get().defaultBlockState();
        level.setBlock(CANDLE, unlit, Block.UPDATE_ALL);
        // Shows the NATURAL spawn works here at all before the lit case.
        assertTrue(phantomSpawns(EntitySpawnReason.NATURAL), "an unlit candle does nothing");
        level.setBlock(CANDLE, unlit.setValue(CandleBlock.LIT, true), Block.UPDATE_ALL);
        assertFalse(phantomSpawns(EntitySpawnReason.NATURAL));
        assertFalse(phantomSpawns(EntitySpawnReason.EVENT));
        // Spawner and spawn-item spawns must still go through next to the lit candle.
        assertTrue(phantomSpawns(EntitySpawnReason.SPAWNER));
        assertTrue(phantomSpawns(EntitySpawnReason.SPAWN_ITEM_USE));
        // At (0, 64, 40) the player is about 40 blocks from the candle at (2, 64, 0).
        player.setPos(0, 64, 40);
        assertTrue(phantomSpawns(EntitySpawnReason.NATURAL), "the candle is out of the player's reach");
    }
}
