/*
 * Runs the JEI and REI plugins the way each host would: small registration objects record what the
 * plugins hand over, and the results are compared against every recipe from AlchemyRecipeManager.
 * Slots become strings of the form "ROLE x,y itemId potionContents", so layouts compare as plain
 * lists. Each jei helper calls a new plugin instance. The REI test takes jeiLayout and jeiDraw as
 * its expected output, so REI must match JEI slot for slot and label for label.
 */
package com.example.newwind.compat;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.alchemy.AlchemyRecipe;
import com.example.newwind.alchemy.AlchemyRecipeManager;
import com.example.newwind.compat.jei.AlchemyCauldronJeiCategory;
import com.example.newwind.compat.jei.NewWindJeiPlugin;
import com.example.newwind.compat.rei.AlchemyCauldronReiDisplay;
import com.example.newwind.compat.rei.NewWindReiPlugin;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Slot;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryStack;
import mezz.jei.api.constants.RecipeTypes;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingRecipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.JeiCatalysts;
import standin.Launcher;

/** JEI and REI as hosts would use them: call the plugins, lay out each alchemy recipe and draw its labels. */
class RecipeViewerTest {
    /**
     * Started once for the class; the JEI test puts back the tags it clears in a finally block, so
     * the other test still sees the loaded tags.
     */
    @BeforeAll static void start() { Launcher.start(Dist.CLIENT); }

    /**
     * A stack with no potion contents prints "null" at the end, because a missing component is
     * null in string concatenation.
     */
    private static String describe(String role, int x, int y, ItemStack s) { return role + " " + x + "," + y + " " + BuiltInRegistries.ITEM.getKey(s.getItem()) + " " + s.get(DataComponents.POTION_CONTENTS); }

    private static AlchemyCauldronJeiCategory jeiCategory() {
        List<IRecipeCategory<?>> categories = new ArrayList<>();
        new NewWindJeiPlugin().registerCategories(new IRecipeCategoryRegistration() {
            @Override public void addRecipeCategories(IRecipeCategory<?>... added) { categories.addAll(List.of(added)); }
            // The outer lambda yields the helpers, whose factory turns any item into an empty
            // IDrawable.
            @Override public IJeiHelpers getJeiHelpers() { return () -> item -> new IDrawable() {}; }
        });
        // The plugin must register exactly one category.
        assertEquals(1, categories.size());
        return (AlchemyCauldronJeiCategory) categories.get(0);
    }

    private static Map<RecipeType<?>, List<?>> jeiRecipes() {
        Map<RecipeType<?>, List<?>> recipes = new LinkedHashMap<>();
        new NewWindJeiPlugin().registerRecipes(new IRecipeRegistration() {
            // Put keeps only the latest list for a type, while LinkedHashMap keeps the
            // registration order.
            @Override public <T> void addRecipes(RecipeType<T> type, List<T> added) { recipes.put(type, added); }
        });
        return recipes;
    }

    private static List<String> jeiLayout(AlchemyCauldronJeiCategory category, AlchemyRecipe recipe) {
        List<String> slots = new ArrayList<>();
        // Each slot the category creates records every stack added to it, together with its role
        // and position.
        category.setRecipe((role, x, y) -> new IRecipeSlotBuilder() {
            @Override public IRecipeSlotBuilder addItemStack(ItemStack stack) { slots.add(describe(role.name(), x, y, stack)); return this; }
        }, recipe, null);
        return slots;
    }

    private static List<GuiGraphics.Text> jeiDraw(AlchemyCauldronJeiCategory category, AlchemyRecipe recipe) {
        GuiGraphics g = new GuiGraphics();
        category.draw(recipe, null, g, 0, 0);
        return g.texts;
    }

    @Test
    void jeiPluginRegistersCategoryRecipesCatalystsAndDrawsEveryLabel() {
        AlchemyCauldronJeiCategory category = jeiCategory();
        assertEquals("newwind:alchemy_cauldron", category.getRecipeType().getUid().toString());
        Map<RecipeType<?>, List<?>> recipes = jeiRecipes();
        List<AlchemyRecipe> alchemy = AlchemyRecipeManager.INSTANCE.recipes();
        assertFalse(alchemy.isEmpty());
        // JEI receives the manager's recipe list itself, equal in content and order.
        assertEquals(alchemy, recipes.get(AlchemyCauldronJeiCategory.TYPE));

        JeiCatalysts catalysts = new JeiCatalysts();
        new NewWindJeiPlugin().registerRecipeCatalysts(catalysts);
        assertEquals(List.of(AlchemyCauldronJeiCategory.TYPE), List.copyOf(catalysts.catalysts.keySet()));
        // The only catalyst is the cauldron item, registered for the alchemy type alone.
        assertEquals(List.of(Items.CAULDRON), catalysts.catalysts.get(AlchemyCauldronJeiCategory.TYPE).stream().map(ItemStack::getItem).toList());

        // The flower-seed display uses the seeds tag, or wheat seeds while that tag is empty.
        assertEquals("newwind:flower_seeds_random", ((RecipeHolder<?>) recipes.get(RecipeTypes.CRAFTING).get(0)).id().identifier().toString());
        // Binding an empty tag map empties every item tag, so recipes registered again afterwards
        // take the wheat-seeds fallback; the finally block loads the tags back.
        BuiltInRegistries.ITEM.bindTags(Map.of());
        try {
            @SuppressWarnings("unchecked") RecipeHolder<CraftingRecipe> seeds = (RecipeHolder<CraftingRecipe>) jeiRecipes().get(RecipeTypes.CRAFTING).get(0);
            assertEquals(List.of("minecraft:wheat_seeds"), seeds.value().placementInfo().ingredients().get(0).items().stream().map(h -> h.getRegisteredName()).toList());
        } finally { Launcher.loadTags(); }

        for (AlchemyRecipe recipe : alchemy) {
            List<String> expected = new ArrayList<>();
            int x = 1;
            // Inputs run left to right from x = 1 in steps of 18: a mandatory item and two extra
            // costs sit at 1, 19 and 37, all at y = 1.
            if (recipe.mandatoryItem().isPresent()) { expected.add(describe("INPUT", x, 1, new ItemStack(recipe.mandatoryItem().get()))); x += 18; }
            for (var cost : recipe.additionalItems()) { expected.add(describe("INPUT", x, 1, new ItemStack(cost))); x += 18; }
            List<String> layout = jeiLayout(category, recipe);
            assertEquals(expected, layout.subList(0, layout.size() - 1));
            // The last slot is always the output at 122,1, a splash potion or a plain one
            // depending on splash().
            assertTrue(layout.get(layout.size() - 1).startsWith("OUTPUT 122,1 minecraft:" + (recipe.splash() ? "splash_potion" : "potion")));
            // Every label is drawn: the water line, then one line per axis (or one "none" line).
            List<GuiGraphics.Text> texts = jeiDraw(category, recipe);
            // One water line plus one line per constraint, with at least one: three constraints
            // give 4 texts, and none gives 2.
            assertEquals(1 + Math.max(1, recipe.constraints().size()), texts.size());
            // The water line's colour has three cases: no boiling requirement, boiling required,
            // or boiling forbidden.
            assertEquals(recipe.requiresBoiling().isEmpty() ? 0xFFAAAAAA : recipe.requiresBoiling().get() ? 0xFFFF5555 : 0xFF55FFFF, texts.get(0).color());
            for (int i = 0; i < recipe.constraints().size(); i++) {
                AlchemyRecipe.AxisConstraint c = recipe.constraints().get(i);
                // Non-negative values carry a plus sign: 3 ends ": +3", 0 ends ": +0", and -2 ends
                // ": -2".
                assertTrue(texts.get(i + 1).text().endsWith(": " + (c.value() >= 0 ? "+" : "") + c.value()), texts.get(i + 1).text());
            }
        }
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void reiPluginShowsEachRecipeLikeJei() {
        List<DisplayCategory<?>> categories = new ArrayList<>();
        List<Display> displays = new ArrayList<>();
        NewWindReiPlugin plugin = new NewWindReiPlugin();
        // Method references serve as the registries, collecting categories and displays in order.
        plugin.registerCategories(categories::add);
        plugin.registerDisplays(displays::add);
        assertEquals(1, categories.size());
        DisplayCategory category = categories.get(0);
        assertEquals(AlchemyCauldronReiDisplay.ID, category.getCategoryIdentifier());
        List<AlchemyRecipe> alchemy = AlchemyRecipeManager.INSTANCE.recipes();
        // There is one display per recipe, and they are matched by index below.
        assertEquals(alchemy.size(), displays.size());

        AlchemyCauldronJeiCategory jei = jeiCategory();
        for (int i = 0; i < alchemy.size(); i++) {
            Display display = displays.get(i);
            assertEquals(category.getCategoryIdentifier(), display.getCategoryIdentifier());
            // The bounds start at the origin, so slot positions compare directly with JEI's.
            List<Widget> widgets = category.setupDisplay(display, new Rectangle(0, 0, category.getDisplayWidth(display), category.getDisplayHeight()));
            List<String> layout = new ArrayList<>();
            GuiGraphics g = new GuiGraphics();
            for (Widget w : widgets) {
                // The slot's input flag chooses the role, and each entry becomes one layout line.
                if (w instanceof Slot s) for (EntryStack<?> e : s.entries) layout.add(describe(s.input ? "INPUT" : "OUTPUT", s.point.getX(), s.point.getY(), (ItemStack) e.getValue()));
                // Every widget renders into one GuiGraphics, so labels from all of them collect in
                // order.
                w.render(g, 0, 0, 0);
            }
            assertEquals(jeiLayout(jei, alchemy.get(i)), layout);
            assertEquals(jeiDraw(jei, alchemy.get(i)), g.texts);
        }
    }
}
