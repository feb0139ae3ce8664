/*
 * Lays out one alchemy cauldron recipe for JEI. setRecipe() places the input item slots in a row
 * along the top, with the potion output at the right edge. draw() then writes text below that row:
 * the required water state and one line per axis constraint. TYPE links this category to the
 * plugin, which registers recipes and the cauldron catalyst under it.
 */
package com.example.newwind.compat.jei;

import com.example.newwind.alchemy.AlchemyRecipe;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;

/** JEI 端的熬煮锅类目：左侧配料槽 → 右侧药水产物，
 *  下方小字标注水体需求和各轴数值。 */
public class AlchemyCauldronJeiCategory implements IRecipeCategory<AlchemyRecipe> {

    /**
     * Gives the id newwind:alchemy_cauldron. NewWindJeiPlugin uses this same object when it adds
     * recipes, so both sides must refer to it.
     */
    public static final RecipeType<AlchemyRecipe> TYPE =
            RecipeType.create("newwind", "alchemy_cauldron", AlchemyRecipe.class);

    /**
     * The category is a fixed 140 by 68 pixel area. SLOT is the horizontal step between
     * neighbouring 18-pixel item slots.
     */
    private static final int WIDTH = 140;
    private static final int HEIGHT = 68;
    private static final int SLOT = 18;

    private final IDrawable icon;

    public AlchemyCauldronJeiCategory(IGuiHelper helper) {
        this.icon = helper.createDrawableItemLike(Items.CAULDRON);
    }

    @Override
    public RecipeType<AlchemyRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("emi.category.newwind.alchemy_cauldron");
    }

    @Override
    public int getWidth() { return WIDTH; }

    @Override
    public int getHeight() { return HEIGHT; }

    @Override
    public IDrawable getIcon() { return icon; }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, AlchemyRecipe recipe, IFocusGroup focuses) {
        int x = 1;
        // Inputs go left to right from x = 1, with the mandatory item first when present. Example:
        // a mandatory item plus two additional items gives slots at x = 1, 19 and 37.
        if (recipe.mandatoryItem().isPresent()) {
            builder.addSlot(RecipeIngredientRole.INPUT, x, 1)
                    .addItemStack(new ItemStack(recipe.mandatoryItem().get()));
            x += SLOT;
        }
        for (Item cost : recipe.additionalItems()) {
            builder.addSlot(RecipeIngredientRole.INPUT, x, 1).addItemStack(new ItemStack(cost));
            x += SLOT;
        }
        // The splash flag picks the potion item, and recipe.result() fills in its contents.
        Item potionItem = recipe.splash() ? Items.SPLASH_POTION : Items.POTION;
        // The output is right-aligned: 140 − 18 puts it at x = 122.
        builder.addSlot(RecipeIngredientRole.OUTPUT, WIDTH - SLOT, 1)
                .addItemStack(PotionContents.createItemStack(potionItem, recipe.result()));
    }

    @Override
    public void draw(AlchemyRecipe recipe, IRecipeSlotsView slots, GuiGraphics g, double mouseX, double mouseY) {
        Font font = Minecraft.getInstance().font;
        // Text starts at y = 22, just below the slot row that begins at y = 1 and is 18 pixels
        // tall.
        int y = 22;

        Component boil; int boilColor;
        // requiresBoiling has three states. True shows the boiling label in red, false shows the
        // cold label in cyan, and empty shows the "any" label in grey. All colours are ARGB with
        // full alpha.
        if (recipe.requiresBoiling().isPresent()) {
            boolean b = recipe.requiresBoiling().get();
            boil = Component.translatable(b ? "emi.newwind.alchemy.water.boiling"
                                              : "emi.newwind.alchemy.water.cold");
            boilColor = b ? 0xFFFF5555 : 0xFF55FFFF;
        } else {
            boil = Component.translatable("emi.newwind.alchemy.water.any");
            boilColor = 0xFFAAAAAA;
        }
        g.drawString(font, boil, 1, y, boilColor, false);
        // Each text line moves 10 pixels down.
        y += 10;

        if (recipe.constraints().isEmpty()) {
            g.drawString(font, Component.translatable("emi.newwind.alchemy.axes.none"), 1, y, 0xFFFFFFFF, false);
        } else {
            for (AlchemyRecipe.AxisConstraint c : recipe.constraints()) {
                // Only non-negative values get an explicit "+", because negatives already print
                // their "-". Example: axis path "heat" with value 3 gives "Heat: +3", and 0 gives
                // "+0".
                String sign = c.value() >= 0 ? "+" : "";
                g.drawString(font, capitalize(c.axis().id().getPath()) + ": " + sign + c.value(), 1, y, 0xFFFFFFFF, false);
                y += 10;
            }
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest unchanged. A null or empty string
     * is returned as it is.
     */
    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
