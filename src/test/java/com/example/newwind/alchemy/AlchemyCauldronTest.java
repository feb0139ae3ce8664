/*
 * Drives the alchemy cauldron through a server level. Clicking an ingredient into a full water
 * cauldron turns it into an alchemy cauldron, which holds up to five ingredients and gives them
 * back on empty-hand clicks. Stirring with a stick brews after eighty ticks, and emptying falls
 * back to a plain, boiling or empty cauldron. The tests also check that the recipe manager loads
 * its JSON data, skipping bad files, and how matching treats nether wart, extra items and heat.
 * Before each test the launcher is started, a new player is added and a level-3 water cauldron is
 * placed at POS.
 */
package com.example.newwind.alchemy;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.blockentity.AlchemyCauldronBlockEntity;
import com.example.newwind.blockentity.PotionCauldronBlockEntity;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModItems;
import com.example.newwind.registry.ModPotions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class AlchemyCauldronTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    Launcher game;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void start() {
        game = Launcher.start(Dist.CLIENT);
        level = game.level;
        player = new ServerPlayer(game.server, level);
        level.addFreshEntity(player);
        // Level 3 is a full water cauldron. A level-2 cauldron refuses ingredients, as a later
        // test shows.
        level.setBlockAndUpdate(POS, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
    }

    /** Right-click on the cauldron at {@code pos} with {@code held} in the main hand. */
    static InteractionResult click(ServerPlayer player, BlockPos pos, ItemStack held) {
        // The held stack is placed in the main hand and the same object goes to useItemOn. Tests
        // then read that object's count to see whether anything was taken.
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        // The hit targets the top face at the block's centre, as a right-click from above would.
        return player.gameMode.useItemOn(player, player.level(), held, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }

    InteractionResult click(ItemStack held) { return click(player, POS, held); }

    AlchemyCauldronBlockEntity cauldron() { return (AlchemyCauldronBlockEntity) level.getBlockEntity(POS); }

    /**
     * True once the player has the alchemy brewing advancement, which a successful stirred brew
     * grants.
     */
    boolean brewed() {
        return player.getAdvancements().getOrStartProgress(game.server.getAdvancements().get(Identifier.parse("newwind:story/brew_alchemy_potion"))).isDone();
    }

    @Test
    void serverStartLoadsTheDataSkippingBadFilesAndSameModDuplicates() {
        AlchemyRecipeManager m = AlchemyRecipeManager.INSTANCE;
        // Counts come from the mod's own data loaded at server start: 13 ingredients and 9
        // recipes.
        assertEquals(13, m.ingredients().size());
        assertEquals(9, m.recipes().size());
        assertEquals(Map.of(AlchemyAxis.AER, 2), m.ingredients().get(Items.GLOWSTONE_DUST).axes());

        // One valid recipe, reused by string replacement. It yields a same-mod duplicate (b), a
        // copy under another namespace (c) and a recipe with an unknown axis (bad).
        String wither = "{\"result\": \"newwind:wither\", \"constraints\": [{\"axis\": \"newwind:mors\", \"value\": 7}]}";
        Map<String, String> files = Map.of("newwind:recipes/a", wither, "newwind:recipes/b", wither.replace("wither", "long_wither"),
                "other:recipes/c", wither.replace("wither", "strong_wither"), "newwind:recipes/bad", wither.replace("mors", "nope"),
                "newwind:ingredients/x", "{\"item\": \"minecraft:spider_eye\", \"axes\": {\"newwind:mors\": 7}}",
                "newwind:ingredients/bad", "{\"item\": \"minecraft:no_such_item\"}");
        // Maps each file to a newwind_alchemy folder in its namespace; for example,
        // newwind:recipes/a becomes newwind:newwind_alchemy/recipes/a.json. It returns only ids
        // whose path starts with the requested prefix. The TreeMap fixes the load order.
        ResourceManager rm = (path, filter) -> {
            Map<Identifier, Resource> out = new TreeMap<>();
            files.forEach((f, json) -> { Identifier id = Identifier.parse(f.replace(":", ":newwind_alchemy/") + ".json"); if (id.getPath().startsWith(path)) out.put(id, new Resource(json)); });
            return out;
        };
        // Reloading replaces the built-in data, so only the files above remain.
        m.ingredientsListener().reload(rm);
        m.recipesListener().reload(rm);
        // The ingredient naming a missing item is skipped, leaving only spider eye.
        assertEquals(1, m.ingredients().size());
        assertEquals(1, m.recipes().size(), "newwind:b is dropped, other:c shares the slot of newwind:a");
        Set<String> results = new HashSet<>();
        RandomSource random = RandomSource.create(1);
        // The fixed seed makes the draws repeatable. Over forty draws both wither and
        // strong_wither come out, so a match chooses at random among recipes sharing a slot.
        for (int i = 0; i < 40; i++) {
            AlchemyRecipe r = m.match(new BrewingState(List.of(new ItemStack(Items.SPIDER_EYE)), false), random).orElseThrow();
            results.add(BuiltInRegistries.POTION.getKey(r.result().value()).getPath());
        }
        assertEquals(Set.of("wither", "strong_wither"), results);
        // Restores the normal data, because the recipe manager is one shared instance that the
        // other tests read.
        game.reloadData();
    }

    @Test
    void ingredientsGoInOneAtATimeAndComeOut() {
        // Two glowstone dust start the cauldron, but only one goes in and one stays in hand.
        assertEquals(InteractionResult.SUCCESS, click(new ItemStack(Items.GLOWSTONE_DUST, 2)));
        assertTrue(level.getBlockState(POS).is(ModBlocks.ALCHEMY_CAULDRON.get()));
        assertEquals(1, player.getMainHandItem().getCount());
        for (Item item : List.of(Items.SUGAR, Items.REDSTONE, Items.SPIDER_EYE, Items.BONE_MEAL)) click(new ItemStack(item));
        ItemStack sixth = new ItemStack(Items.ROTTEN_FLESH);
        // With five ingredients the cauldron is full. The click is still consumed, but the stack
        // keeps its item.
        assertEquals(InteractionResult.CONSUME, click(sixth));
        assertEquals(5, cauldron().ingredientCount());
        assertEquals(1, sixth.getCount());

        // An empty hand takes back the last ingredient added, so bone meal returns to the
        // inventory.
        click(ItemStack.EMPTY);
        assertEquals(4, cauldron().ingredientCount());
        assertEquals(1, player.getInventory().countItem(Items.BONE_MEAL));
        // Sneaking with an empty hand empties the whole cauldron. With no heat below, it reverts
        // to a full plain water cauldron.
        player.setShiftKeyDown(true);
        click(ItemStack.EMPTY);
        assertEquals(Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3), level.getBlockState(POS));
        assertEquals(1, player.getInventory().countItem(Items.SUGAR));

        player.setShiftKeyDown(false);
        // In creative mode the clicked stack keeps its count, yet the ingredient still goes in.
        player.getAbilities().instabuild = true;
        ItemStack kept = new ItemStack(Items.SUGAR);
        click(kept);
        assertEquals(1, kept.getCount());
        assertEquals(1, cauldron().ingredientCount());
    }

    @Test
    void stirringBrewsTheMatchingPotionOrLosesTheIngredients() {
        // Stone gives the fire a block to rest on, and the fire below is the heat source.
        level.setBlockAndUpdate(POS.below(2), Blocks.STONE.defaultBlockState());
        level.setBlockAndUpdate(POS.below(), Blocks.FIRE.defaultBlockState());
        for (Item item : List.of(Items.WITHER_ROSE, Items.GLOWSTONE_DUST, Items.GUNPOWDER)) click(new ItemStack(item));
        assertEquals(InteractionResult.SUCCESS, click(new ItemStack(Items.STICK)));
        // At tick 79 the brew is unfinished: an empty-hand click is only consumed and no
        // advancement is granted. Tick 80 completes it.
        level.tick(79);
        assertEquals(InteractionResult.CONSUME, click(ItemStack.EMPTY));
        assertFalse(brewed());
        level.tick(1);
        assertEquals(3, level.getBlockState(POS).getValue(LayeredCauldronBlock.LEVEL));
        PotionCauldronBlockEntity potion = (PotionCauldronBlockEntity) level.getBlockEntity(POS);
        // Heated, this trio gives strong wither. Unheated, the same three give plain wither in the
        // matching test below.
        assertEquals(ModPotions.STRONG_WITHER_POTION.get(), potion.getContents().potion().orElseThrow().value());
        assertTrue(potion.isSplash());
        assertTrue(brewed());

        BlockPos other = POS.east(2);
        // Sugar alone matches nothing. After eighty ticks of stirring the ingredients are lost and
        // an empty cauldron remains.
        level.setBlockAndUpdate(other, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
        click(player, other, new ItemStack(Items.SUGAR));
        click(player, other, new ItemStack(Items.STICK));
        level.tick(80);
        assertEquals(Blocks.CAULDRON.defaultBlockState(), level.getBlockState(other));
    }

    /**
     * Matches without any cauldron, using seed 0. Returns the result potion's path, or an empty
     * string when nothing matches.
     */
    static String brew(boolean boiling, Item... items) {
        return AlchemyRecipeManager.INSTANCE.match(new BrewingState(Arrays.stream(items).map(ItemStack::new).toList(), boiling), RandomSource.create(0))
                .map(r -> BuiltInRegistries.POTION.getKey(r.result().value()).getPath()).orElse("");
    }

    /** Nether wart lets a sum be one off, additional items' axes are taken off, requires_boiling must agree, absent means either. */
    @Test
    void matchingSoftensSubtractsAndChecksHeat() {
        // In order: rose with rotten flesh matches nothing cold and without wart, but gives wither
        // with wart over heat. Rose with spider eye and wart, cold, matches nothing. Dead man's
        // eye, spider eye and redstone give long dead man's poison. The rose, glowstone and
        // gunpowder trio gives plain wither cold. Glistering melon matches nothing when boiling
        // but gives poison resistance cold.
        assertEquals(List.of("", "wither", "", "long_dead_mans_poison", "wither", "", "poison_resistance"), List.of(
                brew(false, Items.WITHER_ROSE, Items.ROTTEN_FLESH),
                brew(true, Items.WITHER_ROSE, Items.ROTTEN_FLESH, Items.NETHER_WART),
                brew(false, Items.WITHER_ROSE, Items.SPIDER_EYE, Items.NETHER_WART),
                brew(false, ModItems.DEAD_MANS_EYE_ITEM.get(), Items.SPIDER_EYE, Items.REDSTONE),
                brew(false, Items.WITHER_ROSE, Items.GLOWSTONE_DUST, Items.GUNPOWDER),
                brew(true, Items.GLISTERING_MELON_SLICE),
                brew(false, Items.GLISTERING_MELON_SLICE)));
    }

    @Test
    void onlyAFullWaterCauldronStartsOneAndEmptyingOverHeatLeavesBoilingWater() {
        BlockPos low = POS.east(2);
        // A level-2 cauldron refuses the sugar, and the block stays a water cauldron.
        level.setBlockAndUpdate(low, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 2));
        ItemStack sugar = new ItemStack(Items.SUGAR);
        click(player, low, sugar);
        assertEquals(1, sugar.getCount());
        assertTrue(level.getBlockState(low).is(Blocks.WATER_CAULDRON));

        // A campfire's default state is lit, so emptying the one-ingredient cauldron over it
        // leaves a full boiling water cauldron.
        level.setBlockAndUpdate(POS.below(), Blocks.CAMPFIRE.defaultBlockState());
        click(sugar);
        click(ItemStack.EMPTY);
        assertEquals(ModBlocks.BOILING_WATER_CAULDRON.get().defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3), level.getBlockState(POS));
        // Putting out the campfire is enough for the boiling cauldron to become plain water again.
        level.setBlockAndUpdate(POS.below(), Blocks.CAMPFIRE.defaultBlockState().setValue(BlockStateProperties.LIT, false));
        assertTrue(level.getBlockState(POS).is(Blocks.WATER_CAULDRON), "an unlit campfire gives no heat");
    }

    @Test
    void breakingDropsACauldronAndTheIngredients() {
        click(new ItemStack(Items.SUGAR));
        click(new ItemStack(Items.REDSTONE));
        level.destroyBlock(POS, true);
        List<Item> drops = level.getAllEntitiesStandIn().stream().filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem().getItem()).toList();
        // The cauldron item drops first, then the ingredients in the order they went in.
        assertEquals(List.of(Items.CAULDRON, Items.SUGAR, Items.REDSTONE), drops);
    }
}
