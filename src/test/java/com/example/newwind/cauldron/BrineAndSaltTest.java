/*
 * Checks brine in each of its forms (placed fluid, bucket, bottle, cauldron contents) and the
 * cauldrons that heat or cool into one another. The cases cover spreading under the INFINITE_BRINE
 * setting, lava hardening on contact, filling and emptying, drinking, brine's effect on entities
 * inside a cauldron, boiling to salt and the salt yield per level, boiling water cooling off, and
 * a potion cauldron's saved contents. INFINITE_BRINE is a shared static setting that one test
 * changes, so finiteBrine puts it back after every test.
 */
package com.example.newwind.cauldron;

import static com.example.newwind.cauldron.CauldronTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.blockentity.PotionCauldronBlockEntity;
import com.example.newwind.config.NewWindConfig;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModFluids;
import com.example.newwind.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.TagValueInput;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BrineAndSaltTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Runs after each test so that a true value set by the spreading test cannot change how brine
     * behaves in the tests that follow.
     */
    @AfterEach
    void finiteBrine() {
        NewWindConfig.INFINITE_BRINE.set(false);
    }

    private static BlockState layered(Block block, int level) {
        return block.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, level);
    }

    // Two brine sources poured into a walled 3x1 trough; the gap between them becomes a source only with infinite brine.
    @Test
    void brineBucketPlacesBrineThatFormsSourcesOnlyWhenInfinite() {
        // Runs the same setup once with each setting, each time in a fresh level.
        for (boolean infinite : new boolean[] {false, true}) {
            ServerLevel level = level();
            NewWindConfig.INFINITE_BRINE.set(infinite);
            // In the box x −2..2, y 63..64, z −1..1, stone fills the floor at y 63, the end walls
            // at x ±2 and every cell with z ≠ 0. Only a 3×1 air channel remains at y 64, z 0, x
            // −1..1, and its middle is POS.
            for (BlockPos p : BlockPos.betweenClosed(-2, 63, -1, 2, 64, 1))
                if (p.getY() == 63 || Math.abs(p.getX()) == 2 || p.getZ() != 0) level.setBlockAndUpdate(p, Blocks.STONE.defaultBlockState());
            for (int x : new int[] {-1, 1}) {
                ServerPlayer p = player(level, new ItemStack(ModItems.BRINE_BUCKET.get()));
                // Clicking the top face of the floor at y 63 places brine in the air block above
                // it, and the bucket is handed back empty.
                assertTrue(click(p, new BlockPos(x, 63, 0)).consumesAction());
                assertTrue(p.getMainHandItem().is(Items.BUCKET));
            }
            // Forty ticks let both pours flow into the middle cell. isSame accepts flowing brine
            // as well as source brine, so only isSource tells the two settings apart.
            level.tick(40);
            FluidState middle = level.getFluidState(POS);
            assertTrue(middle.getType().isSame(ModFluids.SOURCE_BRINE.get()), "brine flowed into the gap");
            assertEquals(infinite, middle.isSource());
        }
    }

    @Test
    void lavaMeetingBrineHardens() {
        ServerLevel level = level();
        // A lava source sits at POS and flowing lava of level 2 at east(2). Placing brine between
        // them, with no tick, must harden the source into obsidian and the flowing lava into
        // cobblestone.
        level.setBlockAndUpdate(POS, Blocks.LAVA.defaultBlockState());
        level.setBlockAndUpdate(POS.east(2), Blocks.LAVA.defaultBlockState().setValue(LiquidBlock.LEVEL, 2));
        level.setBlockAndUpdate(POS.east(), ModBlocks.BRINE_BLOCK.get().defaultBlockState());
        assertTrue(level.getBlockState(POS).is(Blocks.OBSIDIAN));
        assertTrue(level.getBlockState(POS.east(2)).is(Blocks.COBBLESTONE));
    }

    @Test
    void brineCauldronFillsAndEmptiesWithBucketsAndBottles() {
        ServerLevel level = level();
        level.setBlockAndUpdate(POS, Blocks.CAULDRON.defaultBlockState());
        ServerPlayer p = player(level, new ItemStack(ModItems.BRINE_BUCKET.get()));
        // A full bucket fills an empty cauldron straight to level 3 and is handed back empty.
        click(p, POS);
        assertEquals(layered(ModBlocks.BRINE_CAULDRON.get(), 3), level.getBlockState(POS));
        assertTrue(p.getMainHandItem().is(Items.BUCKET));
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BRINE_BOTTLE.get()));
        assertFalse(click(p, POS).consumesAction(), "a full cauldron takes no more brine");
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BUCKET));
        click(p, POS);
        assertTrue(level.getBlockState(POS).is(Blocks.CAULDRON));
        assertTrue(p.getMainHandItem().is(ModItems.BRINE_BUCKET.get()));

        // Each of the two bottles adds one level, 0 → 1 → 2.
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.BRINE_BOTTLE.get(), 2));
        click(p, POS);
        click(p, POS);
        assertEquals(layered(ModBlocks.BRINE_CAULDRON.get(), 2), level.getBlockState(POS));
        assertTrue(p.getMainHandItem().is(Items.GLASS_BOTTLE));
        assertEquals(1, p.getInventory().countItem(Items.GLASS_BOTTLE));
        // The empty glass bottle in hand then draws one level back out, 2 → 1, and becomes a brine
        // bottle.
        click(p, POS);
        assertEquals(layered(ModBlocks.BRINE_CAULDRON.get(), 1), level.getBlockState(POS));
        assertTrue(p.getMainHandItem().is(ModItems.BRINE_BOTTLE.get()));

        // A bucket takes only a full cauldron.
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BUCKET));
        assertFalse(click(p, POS).consumesAction());
        assertEquals(layered(ModBlocks.BRINE_CAULDRON.get(), 1), level.getBlockState(POS));
    }

    @Test
    void drinkingBrineHandsBackTheBottle() {
        ServerLevel level = level();
        ServerPlayer p = player(level, new ItemStack(ModItems.BRINE_BOTTLE.get(), 2));
        // Starting to use the bottle begins drinking. Nothing is consumed through 31 ticks, and
        // the 32nd tick finishes the drink, taking one bottle and giving back a glass bottle.
        p.gameMode.useItem(p, level, p.getMainHandItem(), InteractionHand.MAIN_HAND);
        level.tick(31);
        assertEquals(2, p.getMainHandItem().getCount());
        level.tick();
        assertEquals(1, p.getMainHandItem().getCount());
        assertEquals(1, p.getInventory().countItem(Items.GLASS_BOTTLE));
    }

    @Test
    void brineCauldronActsOnEntitiesInside() {
        ServerLevel level = level();
        level.setBlockAndUpdate(POS, layered(ModBlocks.BRINE_CAULDRON.get(), 2));
        // The stick sits at y 64.3, inside the cauldron block's space. A single tick must put out
        // its fire, set its vertical speed to exactly 0.015 and use up one brine level, 2 → 1.
        ItemEntity burning = new ItemEntity(level, 0.5, 64.3, 0.5, new ItemStack(Items.STICK));
        burning.setRemainingFireTicks(100);
        level.addFreshEntity(burning);
        level.tick();
        assertFalse(burning.isOnFire());
        assertEquals(0.015, burning.getDeltaMovement().y(), 1e-9, "slow entities are lifted");
        assertEquals(layered(ModBlocks.BRINE_CAULDRON.get(), 1), level.getBlockState(POS));

        level.setBlockAndUpdate(POS, layered(ModBlocks.BRINE_CAULDRON.get(), 3));
        // A named stack of 64 copper blocks is dropped into a full cauldron. The tick removes that
        // entity and adds an exposed copper stack of the same size that keeps its custom name.
        ItemStack copper = new ItemStack(Items.COPPER_BLOCK, 64);
        copper.set(DataComponents.CUSTOM_NAME, Component.literal("Roof"));
        ItemEntity thrown = new ItemEntity(level, 0.5, 64.3, 0.5, copper);
        level.addFreshEntity(thrown);
        level.tick();
        assertTrue(thrown.isRemoved());
        ItemEntity weathered = (ItemEntity) level.getAllEntitiesStandIn().stream().filter(e -> e instanceof ItemEntity ie && ie.getItem().is(Items.EXPOSED_COPPER)).findFirst().orElseThrow();
        assertEquals(64, weathered.getItem().getCount());
        assertEquals("Roof", weathered.getItem().getHoverName().getString(), "components carry over");
        // After a refill and 20 more ticks, the exposed stack must not have weathered further,
        // because each thrown stack weathers only once.
        level.setBlockAndUpdate(POS, layered(ModBlocks.BRINE_CAULDRON.get(), 3));
        level.tick(20);
        assertTrue(weathered.getItem().is(Items.EXPOSED_COPPER) && weathered.isAlive(), "one weathering step per drop");
    }

    @Test
    void heatedBrineTurnsToSaltUnlessCooled() {
        ServerLevel level = level();
        // POS sits over fire and cooled over a lit campfire, so both start out heated.
        BlockPos cooled = POS.east(3);
        level.setBlockAndUpdate(POS.below(), Blocks.FIRE.defaultBlockState());
        level.setBlockAndUpdate(cooled.below(), Blocks.CAMPFIRE.defaultBlockState());
        level.setBlockAndUpdate(POS, layered(ModBlocks.BRINE_CAULDRON.get(), 2));
        level.setBlockAndUpdate(cooled, layered(ModBlocks.BRINE_CAULDRON.get(), 2));
        level.tick(599);
        // The campfire is put out after 599 ticks, one tick before the boil completes. On the
        // 600th tick only the cauldron still over fire turns to salt, and it keeps its level of 2.
        level.setBlockAndUpdate(cooled.below(), Blocks.CAMPFIRE.defaultBlockState().setValue(BlockStateProperties.LIT, false));
        assertTrue(level.getBlockState(POS).is(ModBlocks.BRINE_CAULDRON.get()));
        level.tick();
        assertEquals(layered(ModBlocks.SALT_CAULDRON.get(), 2), level.getBlockState(POS));
        assertEquals(layered(ModBlocks.BRINE_CAULDRON.get(), 2), level.getBlockState(cooled));
    }

    @Test
    void saltCauldronPopsSaltByLevel() {
        // The allowed salt drops for fill levels 1, 2 and 3 are 1–3, 4–7 and 8–12. Only the bounds
        // are checked because the exact count can vary.
        int[][] ranges = {{1, 3}, {4, 7}, {8, 12}};
        for (int fill = 1; fill <= 3; fill++) {
            ServerLevel level = level();
            level.setBlockAndUpdate(POS, layered(ModBlocks.SALT_CAULDRON.get(), fill));
            // At level 2 the click is made holding a stick; at levels 1 and 3 it is made with an
            // empty hand.
            ServerPlayer p = player(level, fill == 2 ? new ItemStack(Items.STICK) : ItemStack.EMPTY);
            assertTrue(click(p, POS).consumesAction());
            int salt = dropped(level, ModItems.SALT_POWDER.get());
            assertTrue(salt >= ranges[fill - 1][0] && salt <= ranges[fill - 1][1], "level " + fill + " gave " + salt);
            assertTrue(level.getBlockState(POS).is(Blocks.CAULDRON));
        }
    }

    @Test
    void boilingWaterCoolsToWaterCauldron() {
        ServerLevel level = level();
        // The boiling cauldron is placed over fire. Swapping the fire for lava must keep it
        // boiling, while stone underneath cools it at once, with no tick, into a water cauldron of
        // the same level.
        level.setBlockAndUpdate(POS.below(), Blocks.FIRE.defaultBlockState());
        level.setBlockAndUpdate(POS, layered(ModBlocks.BOILING_WATER_CAULDRON.get(), 2));
        level.setBlockAndUpdate(POS.below(), Blocks.LAVA.defaultBlockState());
        assertTrue(level.getBlockState(POS).is(ModBlocks.BOILING_WATER_CAULDRON.get()), "lava still heats");
        level.setBlockAndUpdate(POS.below(), Blocks.STONE.defaultBlockState());
        assertEquals(layered(Blocks.WATER_CAULDRON, 2), level.getBlockState(POS));
    }

    @Test
    void potionCauldronKeepsPotionAndBottlesIt() {
        ServerLevel level = level();
        level.setBlockAndUpdate(POS, layered(ModBlocks.POTION_CAULDRON.get(), 2));
        PotionCauldronBlockEntity be = (PotionCauldronBlockEntity) level.getBlockEntity(POS);
        // The poison contents and the splash flag are written out and read into a new block
        // entity, to check that both survive saving and loading.
        be.setContents(new PotionContents(Potions.POISON));
        be.setSplash(true);
        PotionCauldronBlockEntity loaded = new PotionCauldronBlockEntity(POS, level.getBlockState(POS));
        loaded.loadCustomOnly(new TagValueInput(be.saveCustomOnly(null)));
        assertEquals(be.getContents(), loaded.getContents());
        assertTrue(loaded.isSplash());

        // Each glass bottle takes one level, 2 → 1 → 0. The filled bottle becomes a splash potion
        // because of the flag, and the first one is read from inventory slot 0.
        ServerPlayer p = player(level, new ItemStack(Items.GLASS_BOTTLE, 2));
        click(p, POS);
        assertEquals(layered(ModBlocks.POTION_CAULDRON.get(), 1), level.getBlockState(POS));
        ItemStack bottled = p.getInventory().getItem(0);
        assertTrue(bottled.is(Items.SPLASH_POTION));
        assertTrue(bottled.get(DataComponents.POTION_CONTENTS).is(Potions.POISON));
        click(p, POS);
        // The last level leaves a plain cauldron, and the remaining bottle in hand is filled as
        // well.
        assertTrue(level.getBlockState(POS).is(Blocks.CAULDRON));
        assertTrue(p.getMainHandItem().is(Items.SPLASH_POTION));
    }
}
