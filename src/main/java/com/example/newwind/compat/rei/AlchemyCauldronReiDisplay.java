/*
 * Turns one alchemy recipe into a REI display. Everything is computed once in the constructor and
 * then only read back. Inputs and the potion output go to REI through the Display methods. The
 * water-state label, its colour and the per-axis text lines are kept for drawing and use the same
 * translation keys, colours and formatting as the JEI category.
 */
package com.example.newwind.compat.rei;

import com.example.newwind.alchemy.AlchemyRecipe;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.display.DisplaySerializer;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;

import org.jetbrains.annotations.Nullable;

public class AlchemyCauldronReiDisplay implements Display {

    /**
     * A REI category id, newwind:alchemy_cauldron, that connects this display to its category.
     */
    public static final CategoryIdentifier<AlchemyCauldronReiDisplay> ID =
            CategoryIdentifier.of("newwind", "alchemy_cauldron");

    private final List<EntryIngredient> inputs;
    private final List<EntryIngredient> outputs;
    private final Component boilingLabel;
    private final int boilingColor;
    private final List<Component> axisLines;

    public AlchemyCauldronReiDisplay(AlchemyRecipe recipe) {
        List<EntryIngredient> in = new ArrayList<>();
        // The input order matches the JEI slots: the optional mandatory item first, then each
        // additional item. Each entry holds a single item.
        recipe.mandatoryItem().ifPresent(it -> in.add(EntryIngredients.of(it)));
        for (Item cost : recipe.additionalItems()) {
            in.add(EntryIngredients.of(cost));
        }
        this.inputs = in;

        // The output is one potion stack; the splash flag chooses a splash potion over a normal
        // one.
        Item potionItem = recipe.splash() ? Items.SPLASH_POTION : Items.POTION;
        ItemStack potion = PotionContents.createItemStack(potionItem, recipe.result());
        this.outputs = List.of(EntryIngredients.of(potion));

        // 水体文本：沸腾 / 冷水 / 任意
        if (recipe.requiresBoiling().isPresent()) {
            // Same three-way choice as in JEI: true is a red boiling label, false is a cyan cold
            // label, and an empty value is a grey "any" label.
            boolean b = recipe.requiresBoiling().get();
            this.boilingLabel = Component.translatable(b
                    ? "emi.newwind.alchemy.water.boiling"
                    : "emi.newwind.alchemy.water.cold");
            this.boilingColor = b ? 0xFFFF5555 : 0xFF55FFFF;
        } else {
            this.boilingLabel = Component.translatable("emi.newwind.alchemy.water.any");
            this.boilingColor = 0xFFAAAAAA;
        }

        // 各轴标签
        List<Component> lines = new ArrayList<>();
        for (AlchemyRecipe.AxisConstraint c : recipe.constraints()) {
            // Non-negative values get a leading "+", so value −2 on axis "cold" gives "Cold: -2"
            // and value 0 gives "+0".
            String sign = c.value() >= 0 ? "+" : "";
            lines.add(Component.literal(capitalize(c.axis().id().getPath()) + ": " + sign + c.value()));
        }
        // An empty constraint list leaves axisLines empty. Unlike the JEI category, no "none" line
        // is added here.
        this.axisLines = lines;
    }

    /**
     * These getters return the lists built in the constructor directly, without making copies.
     */
    @Override public List<EntryIngredient> getInputEntries() { return inputs; }
    @Override public List<EntryIngredient> getOutputEntries() { return outputs; }
    @Override public CategoryIdentifier<?> getCategoryIdentifier() { return ID; }
    @Override public @Nullable DisplaySerializer<? extends Display> getSerializer() { return null; }
    @Override public Optional<Identifier> getDisplayLocation() { return Optional.empty(); }

    public Component boilingLabel() { return boilingLabel; }
    public int boilingColor() { return boilingColor; }
    public List<Component> axisLines() { return axisLines; }

    /**
     * Upper-cases the first character only. A null or empty string is passed through unchanged.
     */
    private static String capitalize(String s) {
        if (s == null || s.isEmpty()) return s;
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }
}
