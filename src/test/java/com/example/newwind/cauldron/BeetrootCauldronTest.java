/*
 * Drives the beetroot cauldron through player clicks, ticks and block breaks, checking the
 * resulting block states, held stacks and drops. The tests cover filling a water cauldron with
 * beetroots, mashing them with tools, scooping soup with bowls, boiling the mash to sugar over a
 * campfire, and what breaking a filled cauldron drops. Each test starts from a fresh level built
 * by CauldronTestSupport. The beetroot helper places a state directly, so a test can begin partway
 * through the process.
 */
package com.example.newwind.cauldron;

import static com.example.newwind.cauldron.CauldronTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.block.BeetrootCauldronBlock;
import com.example.newwind.block.BeetrootCauldronBlock.Phase;
import com.example.newwind.registry.ModBlocks;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

class BeetrootCauldronTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    /**
     * Sets all three properties at once, so assertEquals on whole states also proves that no
     * property other than the expected one changed.
     */
    private static BlockState beetroot(Phase phase, int count, int liquid) {
        return ModBlocks.BEETROOT_CAULDRON.get().defaultBlockState().setValue(BeetrootCauldronBlock.PHASE, phase)
                .setValue(BeetrootCauldronBlock.BEETROOT_COUNT, count).setValue(BeetrootCauldronBlock.LIQUID_LEVEL, liquid);
    }

    @Test
    void beetrootsGoInUpToFiveAndComeBackOut() {
        ServerLevel level = level();
        // Level 2 is one short of full, so the click must leave the water cauldron as it is.
        level.setBlockAndUpdate(POS, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 2));
        ServerPlayer p = player(level, new ItemStack(Items.BEETROOT, 8));
        click(p, POS);
        assertTrue(level.getBlockState(POS).is(Blocks.WATER_CAULDRON), "only a full water cauldron takes beetroot");

        level.setBlockAndUpdate(POS, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
        // Eight beetroots and six clicks: the first five go in, 8 − 5 = 3 stay in hand, and the
        // sixth click is refused because five is the cap. LIQUID_LEVEL 3 carries over from the
        // water level.
        for (int i = 0; i < 6; i++) click(p, POS);
        assertEquals(beetroot(Phase.RAW, 5, 3), level.getBlockState(POS));
        assertEquals(3, p.getMainHandItem().getCount(), "the sixth beetroot is kept");

        // A plain empty-handed click takes out one beetroot (5 → 4); the sneaking click after it
        // takes all the rest.
        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        click(p, POS);
        assertEquals(4, level.getBlockState(POS).getValue(BeetrootCauldronBlock.BEETROOT_COUNT));
        p.setShiftKeyDown(true);
        click(p, POS);
        // One beetroot from the plain click plus four from the sneaking click gives 5. Emptying
        // the cauldron restores the full water cauldron, not an empty one.
        assertEquals(5, p.getInventory().countItem(Items.BEETROOT));
        assertEquals(Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3), level.getBlockState(POS));
    }

    @Test
    void toolsMashAndBowlsScoopSoupFromFourBeetroots() {
        ServerLevel level = level();
        ServerPlayer p = player(level, ItemStack.EMPTY);
        // Each tool starts from a fresh RAW state with liquid 1. Mashing reports liquid 3 whatever
        // the starting level, and it wears the tool by exactly one point.
        for (Item tool : List.of(Items.GOLDEN_AXE, Items.GOLDEN_HOE)) {
            level.setBlockAndUpdate(POS, beetroot(Phase.RAW, 4, 1));
            ItemStack stack = new ItemStack(tool);
            p.setItemInHand(InteractionHand.MAIN_HAND, stack);
            click(p, POS);
            assertEquals(beetroot(Phase.MASHED, 4, 3), level.getBlockState(POS), tool + " mashes");
            assertEquals(1, stack.getDamageValue(), tool + " takes one damage");
        }

        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOWL, 4));
        // Each bowl lowers the soup by one level, 3 → 2 → 1. The third bowl takes the last level
        // and leaves a plain cauldron, so three of the four bowls become soup.
        for (int left = 2; left >= 1; left--) {
            click(p, POS);
            assertEquals(left, level.getBlockState(POS).getValue(BeetrootCauldronBlock.LIQUID_LEVEL));
        }
        click(p, POS);
        assertTrue(level.getBlockState(POS).is(Blocks.CAULDRON));
        assertEquals(3, p.getInventory().countItem(Items.BEETROOT_SOUP));

        // Four beetroots are the minimum for soup: with three, the click changes nothing and the
        // soup count stays at 3.
        level.setBlockAndUpdate(POS, beetroot(Phase.MASHED, 3, 3));
        click(p, POS);
        assertEquals(beetroot(Phase.MASHED, 3, 3), level.getBlockState(POS), "three beetroots make no soup");
        assertEquals(3, p.getInventory().countItem(Items.BEETROOT_SOUP));
    }

    @Test
    void heatedMashBoilsToSugarThatIsCollected() {
        ServerLevel level = level();
        level.setBlockAndUpdate(POS.below(), Blocks.CAMPFIRE.defaultBlockState());
        level.setBlockAndUpdate(POS, beetroot(Phase.MASHED, 5, 3));
        ServerPlayer p = player(level, new ItemStack(Items.STICK));
        // The stick click comes before the timer checks. The phase stays MASHED through 599 ticks
        // and becomes SUGAR on the 600th tick over the lit campfire.
        click(p, POS);
        level.tick(599);
        assertEquals(Phase.MASHED, level.getBlockState(POS).getValue(BeetrootCauldronBlock.PHASE));
        level.tick();
        assertEquals(Phase.SUGAR, level.getBlockState(POS).getValue(BeetrootCauldronBlock.PHASE));

        p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Collecting by hand turns five beetroots into 15 sugar, three per beetroot. It empties
        // the cauldron and completes the story advancement for this player.
        click(p, POS);
        assertEquals(15, p.getInventory().countItem(Items.SUGAR));
        assertTrue(level.getBlockState(POS).is(Blocks.CAULDRON));
        var advancement = level.getServer().getAdvancements().get(Identifier.fromNamespaceAndPath("newwind", "story/alternative_sugar_factory"));
        assertTrue(p.getAdvancements().getOrStartProgress(advancement).isDone());
    }

    @Test
    void breakingDropsCauldronWithBeetrootsOrSugar() {
        ServerLevel level = level();
        // RAW with 3 drops the three beetroots, and SUGAR with 2 drops 2 × 3 = 6 sugar, the same
        // rate as collecting by hand. Each broken block also drops one cauldron item, so 2 in
        // total.
        level.setBlockAndUpdate(POS, beetroot(Phase.RAW, 3, 3));
        level.setBlockAndUpdate(POS.east(), beetroot(Phase.SUGAR, 2, 3));
        level.destroyBlock(POS, true);
        level.destroyBlock(POS.east(), true);
        assertEquals(2, dropped(level, Items.CAULDRON));
        assertEquals(3, dropped(level, Items.BEETROOT));
        assertEquals(6, dropped(level, Items.SUGAR));
    }
}
