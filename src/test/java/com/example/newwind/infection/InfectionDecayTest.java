/*
 * Tests that infection growth stays while an active incubator is within reach and decays once none
 * is. infectedGround builds a fresh level with growth written through flag 18, plus one infection
 * block placed by a player through its item. Each test then adds or removes an incubator and ticks
 * the level. The block entity at EATEN stores the ground and plant it replaced, and decay is
 * expected to restore them. Every other growth position is expected to turn to air, while the
 * player's block, which carries PERSISTENT, stays.
 */
package com.example.newwind.infection;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.block.InfectionBlock;
import com.example.newwind.block.ShortInfectionGrassBlock;
import com.example.newwind.blockentity.InfectionBlockEntity;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModItems;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class InfectionDecayTest {
    /**
     * EATEN sits in the grass layer at y 63 and the other growth sits one or two blocks above it,
     * spread two to four blocks apart along x. PLACED is set off at z 4, away from that row.
     */
    private static final BlockPos EATEN = new BlockPos(0, 63, 0), VINE = new BlockPos(3, 64, 0), SPORES = new BlockPos(4, 64, 0),
            HANGING = new BlockPos(6, 65, 0), GRASS_HEAD = new BlockPos(8, 65, 0), SPROUT = new BlockPos(10, 64, 0), PLACED = new BlockPos(0, 64, 4);

    // Growth as an incubator leaves it (set with flag 18, nothing persistent), plus one infection block a player placed.
    private static ServerLevel infectedGround() {
        ServerLevel level = Launcher.start(Dist.DEDICATED_SERVER).level;
        // Fills x -2..12 and z -2..6 at y 63 (a 15 by 9 patch), so every growth has ground under
        // it and PLACED.below() is grass for the item to target.
        for (int x = -2; x <= 12; x++)
            for (int z = -2; z <= 6; z++) level.setBlock(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState(), 18);
        // Flag 18 is 2 plus 16: clients are told of the change but neighbours get no shape
        // updates, so nothing reacts to the build.
        level.setBlock(EATEN, ModBlocks.INFECTION_BLOCK.get().defaultBlockState(), 18);
        InfectionBlockEntity be = (InfectionBlockEntity) level.getBlockEntity(EATEN);
        // The first test expects both stored states back: grass at EATEN, and tall grass as a
        // lower half at EATEN.above() with an upper half above that.
        be.setOriginalState(Blocks.GRASS_BLOCK.defaultBlockState());
        be.setOriginalAboveState(Blocks.TALL_GRASS.defaultBlockState());
        level.setBlock(EATEN.above(), ModBlocks.SHORT_INFECTION_GRASS.get().defaultBlockState().setValue(ShortInfectionGrassBlock.PERSISTENT, true), 18);
        // Multiface blocks need at least one face set; DOWN rests the vine and the spores on the
        // grass below.
        level.setBlock(VINE, ModBlocks.INFECTION_VINE.get().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true), 18);
        level.setBlock(SPORES, ModBlocks.INFECTION_SPORES.get().defaultBlockState().setValue(MultifaceBlock.getFaceProperty(Direction.DOWN), true), 18);
        // Stone above HANGING gives the hanging vine a block to hang from.
        level.setBlock(HANGING.above(), Blocks.STONE.defaultBlockState(), 18);
        level.setBlock(HANGING, ModBlocks.INFECTION_HANGING_VINE.get().defaultBlockState(), 18);
        // Plant below and head on top form a two-block column, and both positions are checked.
        level.setBlock(GRASS_HEAD.below(), ModBlocks.INFECTION_GRASS_PLANT.get().defaultBlockState(), 18);
        level.setBlock(GRASS_HEAD, ModBlocks.INFECTION_GRASS.get().defaultBlockState(), 18);
        level.setBlock(SPROUT, ModBlocks.INFECTION_BRAMBLE_SPROUT.get().defaultBlockState(), 18);

        ServerPlayer player = new ServerPlayer(level.getServer(), level);
        level.addFreshEntity(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.INFECTION_BLOCK_ITEM.get()));
        // Hits the top face of the grass under PLACED, so normal item placement puts the block at
        // PLACED with the state the item gives it.
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(PLACED.below()), Direction.UP, PLACED.below(), false);
        ModItems.INFECTION_BLOCK_ITEM.get().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
        // Set last, after all placement, so only the tests' own ticks run at this random tick
        // speed.
        level.randomTickSpeed = Level.RANDOM_TICK_CHANCE_DENOMINATOR;
        return level;
    }

    /**
     * EATEN counts as gone once it is grass again, so it fails on grass as well as on air.
     */
    private static void assertGrowthPresent(ServerLevel level) {
        for (BlockPos p : List.of(EATEN, VINE, SPORES, HANGING, GRASS_HEAD, GRASS_HEAD.below(), SPROUT)) {
            assertFalse(level.getBlockState(p).isAir() || level.getBlockState(p).is(Blocks.GRASS_BLOCK), "still there: " + p);
        }
    }

    @Test
    void growthStaysWhileAnIncubatorIsInReachAndGoesAwayAfter() {
        ServerLevel level = infectedGround();
        // The incubator is 30 blocks from EATEN and about 31.6 from SPROUT at (10, 64, 0), so it
        // must reach that far; aFarIncubatorGivesNoSupport shows 60 is out of reach.
        BlockPos incubator = new BlockPos(0, 64, 30);
        level.setBlockAndUpdate(incubator, ModBlocks.ACTIVE_INCUBATOR.get().defaultBlockState());
        level.tick(5);
        assertGrowthPresent(level);

        // Five ticks after removal must be enough for every position to decay.
        level.setBlockAndUpdate(incubator, Blocks.AIR.defaultBlockState());
        level.tick(5);
        // The eaten ground and the plant it ate come back; the rest is simply gone.
        assertTrue(level.getBlockState(EATEN).is(Blocks.GRASS_BLOCK));
        BlockState lower = level.getBlockState(EATEN.above()), upper = level.getBlockState(EATEN.above(2));
        assertTrue(lower.is(Blocks.TALL_GRASS) && lower.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.LOWER);
        assertTrue(upper.is(Blocks.TALL_GRASS) && upper.getValue(BlockStateProperties.DOUBLE_BLOCK_HALF) == DoubleBlockHalf.UPPER);
        for (BlockPos p : List.of(VINE, SPORES, HANGING, GRASS_HEAD, GRASS_HEAD.below(), SPROUT)) assertTrue(level.getBlockState(p).isAir(), "gone: " + p);
        // What the player placed is persistent and stays.
        BlockState placed = level.getBlockState(PLACED);
        assertTrue(placed.is(ModBlocks.INFECTION_BLOCK.get()) && placed.getValue(InfectionBlock.PERSISTENT));
    }

    @Test
    void aPlacedVineTakesAnotherFaceFromItsOwnItem() {
        ServerLevel level = infectedGround();
        // wall is (2, 64, 4) on the grass; stone goes at (2, 64, 3), directly north of it.
        BlockPos wall = PLACED.east(2), stone = wall.relative(Direction.NORTH);
        level.setBlockAndUpdate(stone, Blocks.STONE.defaultBlockState());
        ServerPlayer player = new ServerPlayer(level.getServer(), level);
        level.addFreshEntity(player);
        // Two vines, one for each use.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.INFECTION_VINE_ITEM.get(), 2));
        // Clicking the stone's south face puts a vine at wall, attached on its NORTH face to the
        // stone.
        ModItems.INFECTION_VINE_ITEM.get().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(stone), Direction.SOUTH, stone, false)));
        // Clicking wall itself from above must add a DOWN face onto the grass to the vine already
        // there, rather than place a new block elsewhere.
        ModItems.INFECTION_VINE_ITEM.get().useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(wall), Direction.UP, wall, false)));
        BlockState vine = level.getBlockState(wall);
        assertTrue(vine.getValue(MultifaceBlock.getFaceProperty(Direction.NORTH)) && vine.getValue(MultifaceBlock.getFaceProperty(Direction.DOWN)), vine.toString());
    }

    @Test
    void aFarIncubatorGivesNoSupport() {
        ServerLevel level = infectedGround();
        // At 60 blocks, the decay in five ticks shows this incubator supports nothing.
        level.setBlockAndUpdate(new BlockPos(0, 64, 60), ModBlocks.ACTIVE_INCUBATOR.get().defaultBlockState());
        level.tick(5);
        assertTrue(level.getBlockState(EATEN).is(Blocks.GRASS_BLOCK));
        assertTrue(level.getBlockState(VINE).isAir());
    }
}
