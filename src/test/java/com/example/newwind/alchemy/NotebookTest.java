/*
 * Exercises the alchemist's notebook on a server level and on the client. Notes in the other hand
 * are absorbed on use, and stirred brews teach the notebook in the stirring player's inventory.
 * The tests also cover the tooltip and book pages, a client packet that absorbs notes from a
 * container slot, crafting two notebooks into one, and alchemy data reaching the client on
 * datapack sync. Contents are three sets of ids: known ingredients, partly known recipes and fully
 * known recipes. NotebookLogic reads and writes them on the stack.
 */
package com.example.newwind.alchemy;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.item.NotebookContents;
import com.example.newwind.network.AbsorbNotesPayload;
import com.example.newwind.registry.ModItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class NotebookTest {
    Launcher game;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void start() {
        game = Launcher.start(Dist.CLIENT);
        level = game.level;
        player = new ServerPlayer(game.server, level);
        level.addFreshEntity(player);
    }

    static ItemStack notebook() { return new ItemStack(ModItems.ALCHEMISTS_NOTEBOOK.get()); }

    static Identifier id(String s) { return Identifier.parse(s); }

    /** Right-click in the air: main hand first, then the off hand unless the first consumed the click. */
    InteractionResult use() {
        // If neither hand consumes the click, the off hand's result is returned, which lets the
        // tests see FAIL.
        InteractionResult r = InteractionResult.PASS;
        for (InteractionHand hand : InteractionHand.values()) {
            r = player.gameMode.useItem(player, level, player.getItemInHand(hand), hand);
            if (r.consumesAction()) return r;
        }
        return r;
    }

    @Test
    void notesInTheOtherHandAreAbsorbed() {
        ItemStack book = notebook(), notes = new ItemStack(ModItems.ALCHEMY_NOTES.get(), 5);
        player.setItemInHand(InteractionHand.MAIN_HAND, book);
        player.setItemInHand(InteractionHand.OFF_HAND, notes);
        // Without sneaking, one use absorbs one note and teaches one ingredient.
        assertTrue(use().consumesAction());
        assertEquals(4, notes.getCount());
        assertEquals(1, NotebookLogic.getContents(book).knownIngredients().size());

        // Sneaking absorbs the remaining four notes at once: 1 + 4 = 5 known ingredients.
        player.setShiftKeyDown(true);
        use();
        assertTrue(player.getOffhandItem().isEmpty());
        assertEquals(5, NotebookLogic.getContents(book).knownIngredients().size());

        player.setShiftKeyDown(false);
        // In creative mode the two notes stay, but the notebook still learns a sixth ingredient.
        player.getAbilities().instabuild = true;
        ItemStack kept = new ItemStack(ModItems.ALCHEMY_NOTES.get(), 2);
        player.setItemInHand(InteractionHand.OFF_HAND, kept);
        use();
        assertEquals(2, kept.getCount());
        assertEquals(6, NotebookLogic.getContents(book).knownIngredients().size());

        player.getAbilities().instabuild = false;
        // A complete notebook can learn nothing more. Use fails and the notes stay untouched.
        NotebookLogic.completeNotebook(book);
        assertEquals(InteractionResult.FAIL, use());
        assertEquals(2, kept.getCount());
    }

    /**
     * Fills a water cauldron at pos, adds each item, stirs with a stick, then ticks the eighty
     * ticks a brew takes.
     */
    void brew(BlockPos pos, Item... items) {
        level.setBlockAndUpdate(pos, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
        for (Item item : items) AlchemyCauldronTest.click(player, pos, new ItemStack(item));
        AlchemyCauldronTest.click(player, pos, new ItemStack(Items.STICK));
        level.tick(80);
    }

    @Test
    void brewsTeachTheStirringPlayersNotebook() {
        ItemStack book = notebook();
        // Wither starts in the partial set. Brewing it moves it to the full set.
        NotebookLogic.setContents(book, new NotebookContents(Set.of(), Set.of(id("newwind:wither")), Set.of()));
        player.getInventory().setItem(20, book);
        brew(new BlockPos(0, 64, 0), Items.WITHER_ROSE);
        assertEquals(new NotebookContents(Set.of(), Set.of(), Set.of(id("newwind:wither"))), NotebookLogic.getContents(book));
        // This failed brew of sugar and spider eye teaches exactly one of the two items used.
        brew(new BlockPos(2, 64, 0), Items.SUGAR, Items.SPIDER_EYE);
        assertEquals(1, NotebookLogic.getContents(book).knownIngredients().size());
        assertTrue(Set.of(id("minecraft:sugar"), id("minecraft:spider_eye")).containsAll(NotebookLogic.getContents(book).knownIngredients()));

        NotebookLogic.completeNotebook(book);
        NotebookContents full = NotebookLogic.getContents(book);
        Set<Identifier> known = new HashSet<>(full.knownIngredients());
        // Dropping rotten flesh leaves the notebook one short of complete. The brew below relearns
        // it and grants the complete-notebook advancement.
        known.remove(id("minecraft:rotten_flesh"));
        NotebookLogic.setContents(book, new NotebookContents(known, Set.of(), full.fullRecipes()));
        var complete = game.server.getAdvancements().get(id("newwind:story/complete_notebook"));
        assertFalse(player.getAdvancements().getOrStartProgress(complete).isDone());
        brew(new BlockPos(4, 64, 0), Items.ROTTEN_FLESH);
        assertTrue(player.getAdvancements().getOrStartProgress(complete).isDone());
    }

    @Test
    void tooltipSummarisesAndUseOpensTheBook() {
        ItemStack book = notebook();
        List<Component> lines = new ArrayList<>();
        book.getItem().appendHoverText(book, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        // An empty notebook shows only the empty-tooltip line, checked by its translation key.
        assertEquals(List.of("item.newwind.alchemists_notebook.tooltip.empty"), lines.stream().map(c -> ((MutableComponent) c).getKey()).toList());

        NotebookLogic.setContents(book, new NotebookContents(Set.of(id("minecraft:sugar"), id("minecraft:redstone"), id("minecraft:spider_eye")),
                Set.of(id("newwind:wither")), Set.of(id("newwind:long_wither"), id("newwind:cauldron/beetroot_sugar"))));
        lines.clear();
        book.getItem().appendHoverText(book, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, lines::add, TooltipFlag.NORMAL);
        // The first argument of each line is a set size, in order: three ingredients, one partial
        // recipe, two full recipes.
        assertEquals(List.of(3, 1, 2), lines.stream().map(c -> (Integer) ((MutableComponent) c).getArgs()[0]).toList());

        Minecraft mc = Minecraft.getInstance();
        // This uses the client's own player and level. The book view screen that opens is read
        // back for its pages.
        mc.player.setItemInHand(InteractionHand.MAIN_HAND, book);
        assertTrue(book.getItem().use(mc.level, mc.player, InteractionHand.MAIN_HAND).consumesAction());
        List<Component> pages = ((BookViewScreen) mc.screen).bookAccessStandIn().pages();
        // cover, two ingredient pages (two per page), one partial page, a page per full recipe
        assertEquals(6, pages.size());
        // Pages 0 to 3 are the cover, two ingredient pages and the partial page, so page 4 is a
        // full-recipe page.
        assertTrue(keys(pages.get(4)).contains("newwind.cauldron_recipe.beetroot_sugar"));
        assertTrue(keys(pages.get(0)).contains("item.newwind.alchemists_notebook"));
    }

    /**
     * Collects translation keys from a component and all its siblings, recursing because page text
     * is nested.
     */
    static Set<String> keys(Component c) {
        Set<String> out = new HashSet<>();
        if (c instanceof MutableComponent m && m.getKey() != null) out.add(m.getKey());
        c.getSiblings().forEach(s -> out.addAll(keys(s)));
        return out;
    }

    @Test
    void absorbGestureInAContainerScreenReachesTheServer() {
        ItemStack book = notebook();
        // The notebook is on the cursor and three notes are in slot 9. The payload names that
        // slot, and all three notes teach the carried notebook.
        player.containerMenu.setCarried(book);
        player.getInventory().setItem(9, new ItemStack(ModItems.ALCHEMY_NOTES.get(), 3));
        ClientPacketDistributor.sendToServer(new AbsorbNotesPayload(9));
        assertTrue(player.getInventory().getItem(9).isEmpty());
        assertEquals(3, NotebookLogic.getContents(book).knownIngredients().size());

        // Each try uses one note while the notebook can still learn: it stops when full or out of notes.
        for (int trial = 0; trial < 5; trial++) {
            // Each trial leaves wither out of both the partial and full sets, so the notebook
            // still has something to learn.
            NotebookLogic.completeNotebook(book);
            NotebookContents all = NotebookLogic.getContents(book);
            Set<Identifier> full = new HashSet<>(all.fullRecipes());
            full.remove(id("newwind:wither"));
            NotebookLogic.setContents(book, new NotebookContents(all.knownIngredients(), Set.of(), full));
            player.getInventory().setItem(9, new ItemStack(ModItems.ALCHEMY_NOTES.get(), 10));
            ClientPacketDistributor.sendToServer(new AbsorbNotesPayload(9));
            int left = player.getInventory().getItem(9).getCount();
            // A count of at most 8 means at least two of the ten notes were spent.
            assertTrue(left <= 8);
            assertTrue(left == 0 || !NotebookLogic.canLearnMore(NotebookLogic.getContents(book)));
        }

        // Slot 99 is past the inventory. The send returns without an exception.
        ClientPacketDistributor.sendToServer(new AbsorbNotesPayload(99));
        NotebookLogic.completeNotebook(book);
        // Roles are swapped: notes on the cursor, a complete notebook in the slot. Nothing can be
        // learned, so both notes stay carried.
        player.containerMenu.setCarried(new ItemStack(ModItems.ALCHEMY_NOTES.get(), 2));
        player.getInventory().setItem(9, book);
        ClientPacketDistributor.sendToServer(new AbsorbNotesPayload(9));
        assertEquals(2, player.containerMenu.getCarried().getCount());
    }

    @Test
    void specialRecipesSkipThePartialStage() {
        ItemStack book = notebook();
        NotebookLogic.completeNotebook(book);
        NotebookContents all = NotebookLogic.getContents(book);
        Set<Identifier> full = new HashSet<>(all.fullRecipes());
        full.remove(id("newwind:cauldron/beetroot_sugar"));
        NotebookLogic.setContents(book, new NotebookContents(all.knownIngredients(), Set.of(), full));
        net.minecraft.util.RandomSource random = net.minecraft.util.RandomSource.create(5);
        // Notes are applied until something new is learned or fifty tries pass. The recipe left
        // out returns straight to the full set, so the contents equal the complete notebook.
        for (int i = 0; i < 50 && NotebookLogic.applyNote(book, random) == NotebookLogic.Outcome.NOTHING_NEW; i++) {}
        assertEquals(all, NotebookLogic.getContents(book));
        assertFalse(NotebookLogic.canLearnMore(all));
    }

    @Test
    void twoNotebooksCraftIntoOneKnowingBoth() {
        ItemStack a = notebook(), b = notebook();
        NotebookLogic.setContents(a, new NotebookContents(Set.of(id("minecraft:sugar")), Set.of(id("newwind:wither")), Set.of()));
        NotebookLogic.setContents(b, new NotebookContents(Set.of(id("minecraft:redstone")), Set.of(), Set.of(id("newwind:wither"))));
        CraftingInput input = CraftingInput.of(2, 2, List.of(a, ItemStack.EMPTY, ItemStack.EMPTY, b));
        var recipe = game.server.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level).orElseThrow().value();
        ItemStack out = recipe.assemble(input, HolderLookup.Provider.create(java.util.stream.Stream.empty()));
        // a knows sugar and wither partly; b knows redstone and wither fully. The result holds
        // both ingredients and lists wither only as full.
        assertEquals(new NotebookContents(Set.of(id("minecraft:sugar"), id("minecraft:redstone")), Set.of(), Set.of(id("newwind:wither"))), NotebookLogic.getContents(out));
        // A notebook with a plain item, or a single notebook, does not match the recipe.
        assertFalse(recipe.matches(CraftingInput.of(2, 1, List.of(a, new ItemStack(Items.SUGAR))), level));
        assertFalse(recipe.matches(CraftingInput.of(1, 1, List.of(a)), level));
    }

    @Test
    void clientLearnsTheServersIngredientsOnLoginAndReload() {
        // Client and server share the manager in one JVM: the handler swaps in the decoded copy, equal but new.
        AlchemyRecipeManager m = AlchemyRecipeManager.INSTANCE;
        var ingredients = m.ingredients();
        var ids = m.recipeResultIds();
        // The sync handler replaces the manager's ingredients and result ids with decoded copies:
        // new objects with equal contents.
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(player));
        assertNotSame(ingredients, m.ingredients());
        assertEquals(ingredients, m.ingredients());
        // Bone meal keeps AER 1 and MORS -1 after decoding, so negative axis values survive the
        // round trip.
        assertEquals(Map.of(AlchemyAxis.AER, 1, AlchemyAxis.MORS, -1), m.ingredients().get(Items.BONE_MEAL).axes());
        assertNotSame(ids, m.recipeResultIds());
        assertEquals(ids, m.recipeResultIds());
        ids = m.recipeResultIds();
        // A sync with no player, the reload case, also replaces the ids, and all 9 remain.
        NeoForge.EVENT_BUS.post(new OnDatapackSyncEvent(null));
        assertNotSame(ids, m.recipeResultIds());
        assertEquals(9, m.recipeResultIds().size());
    }
}
