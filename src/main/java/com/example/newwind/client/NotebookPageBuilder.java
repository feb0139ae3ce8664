/*
 * Builds the alchemist's notebook as a list of book pages, each one Component, from a
 * NotebookContents snapshot. build lays them out in a fixed order: a cover with counts, two guide
 * pages only when the notebook is empty, then ingredient pages, partial-recipe pages and one page
 * per full recipe, each group sorted by identifier. Ingredient and recipe details are read from
 * the item and potion registries and AlchemyRecipeManager.INSTANCE at build time, not stored in
 * the contents. Centering measures text with the client font, so building needs a live Minecraft
 * instance. Guide, ingredient and partial-recipe pages all open with sectionHeader's centered
 * title and rule.
 */
package com.example.newwind.client;

import com.example.newwind.alchemy.AlchemyAxis;
import com.example.newwind.alchemy.AlchemyIngredient;
import com.example.newwind.alchemy.AlchemyRecipe;
import com.example.newwind.alchemy.AlchemyRecipeManager;
import com.example.newwind.alchemy.NotebookLogic;
import com.example.newwind.item.NotebookContents;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;

/**
 * 炼金笔记的书籍页面构建纯函数。输入一份 NotebookContents，输出用于书本渲染的
 * "页面"列表（每页是一个 Component）。
 *
 * <p>封面页 + （空笔记时的引导页）+ 材料图鉴 + 部分配方 + 完整配方 / 特殊配方。
 *
 * <p>本类只负责内容布局：章节标题居中 + 分隔线，段落间空行。
 */
public final class NotebookPageBuilder {

    private NotebookPageBuilder() {}

    /** 每行最大可视宽度（像素），用于居中计算。 */
    private static final int PAGE_TEXT_WIDTH = 114;

    /**
     * The cover is always the first page, so even an empty notebook yields at least three pages
     * (cover plus two guide pages).
     */
    public static List<Component> build(NotebookContents contents) {
        List<Component> pages = new ArrayList<>();
        pages.add(cover(contents));

        if (contents.isEmpty()) {
            // Empty notebook: add guide pages explaining how knowledge gets recorded.
            pages.addAll(emptyHintPages());
        }

        // Each group is skipped when its set is empty, so no page ever shows a section header with
        // nothing under it.
        if (!contents.knownIngredients().isEmpty()) {
            pages.addAll(ingredientPages(sorted(contents.knownIngredients())));
        }
        if (!contents.partialRecipes().isEmpty()) {
            pages.addAll(partialRecipePages(sorted(contents.partialRecipes())));
        }
        if (!contents.fullRecipes().isEmpty()) {
            // Full recipes get one page each, in sorted identifier order, and no shared section
            // header.
            for (Identifier id : sorted(contents.fullRecipes())) {
                pages.add(fullRecipePage(id));
            }
        }
        return pages;
    }

    // ---------- 封面 ----------
    private static Component cover(NotebookContents c) {
        MutableComponent page = Component.empty();
        page.append("\n");
        // The notebook's item name doubles as the cover title, styled like a section header.
        page.append(centered(Component.translatable("item.newwind.alchemists_notebook").withStyle(ChatFormatting.BOLD, ChatFormatting.DARK_PURPLE)));
        page.append("\n");
        page.append(centered(Component.literal(RULE).withStyle(ChatFormatting.DARK_GRAY)));
        page.append("\n\n");
        // Each count is passed as the translation argument, so the language file decides where the
        // number goes in the line.
        appendCountLine(page, "item.newwind.alchemists_notebook.tooltip.ingredients", c.knownIngredients().size(), ChatFormatting.DARK_GREEN);
        appendCountLine(page, "item.newwind.alchemists_notebook.tooltip.partial_recipes", c.partialRecipes().size(), ChatFormatting.GOLD);
        appendCountLine(page, "item.newwind.alchemists_notebook.tooltip.full_recipes", c.fullRecipes().size(), ChatFormatting.DARK_AQUA);
        return page;
    }

    /**
     * Two guide pages shown when the notebook holds no information yet.
     */
    private static List<Component> emptyHintPages() {
        // Intro and method notes fill the first guide page; the cauldron method and failure note
        // go on the second, keeping each page short.
        MutableComponent section1 = sectionHeader("item.newwind.alchemists_notebook.empty_page.title");
        section1.append(Component.translatable("item.newwind.alchemists_notebook.empty_page.intro").withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        section1.append("\n\n");
        section1.append(Component.translatable("item.newwind.alchemists_notebook.empty_page.method_notes").withStyle(ChatFormatting.DARK_GRAY));

        MutableComponent section2 = sectionHeader("item.newwind.alchemists_notebook.empty_page.title_continued");
        section2.append(Component.translatable("item.newwind.alchemists_notebook.empty_page.method_cauldron").withStyle(ChatFormatting.DARK_GRAY));
        section2.append("\n\n");
        section2.append(Component.translatable("item.newwind.alchemists_notebook.empty_page.failure_note").withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        return List.of(section1, section2);
    }

    private static void appendCountLine(MutableComponent page, String key, int count, ChatFormatting color) {
        page.append(Component.translatable(key, count).withStyle(color));
        page.append("\n");
    }

    // ---------- 材料页（完整轴显示，每页最多 2 个材料）----------
    private static List<Component> ingredientPages(List<Identifier> ids) {
        // Ingredients with axes are packed two per page, while an axisless ingredient gets a page
        // of its own and also closes any pair in progress. Example with sorted ids A(axes),
        // B(none), C(axes), D(axes), E(axes): A is placed, B stops the inner loop, so the pages
        // are [A], [B], [C, D], [E].
        List<Component> pages = new ArrayList<>();
        int idx = 0;
        while (idx < ids.size()) {
            Identifier first = ids.get(idx);
            if (isAxisless(first)) {
                // 无轴材料单独占一页
                MutableComponent page = sectionHeader("notebook.section.ingredients");
                page.append(ingredientEntry(first));
                pages.add(page);
                idx++;
                continue;
            }
            MutableComponent page = sectionHeader("notebook.section.ingredients");
            boolean firstOnPage = true;
            int count = 0;
            // The inner loop stops at two entries, at the end of the list, or at the next axisless
            // id, which the outer loop then handles on its own page.
            while (idx < ids.size() && count < 2 && !isAxisless(ids.get(idx))) {
                // Each entry already ends with a newline, so this extra one leaves a blank line
                // between the two entries on a page.
                if (!firstOnPage) page.append("\n");
                page.append(ingredientEntry(ids.get(idx)));
                firstOnPage = false;
                count++;
                idx++;
            }
            pages.add(page);
        }
        return pages;
    }

    /**
     * An id counts as axisless when it has no ingredient definition or its axes map is empty, the
     * same test ingredientEntry uses to choose its "no axes" line.
     */
    private static boolean isAxisless(Identifier id) {
        Item item = BuiltInRegistries.ITEM.get(id).map(Holder::value).orElse(null);
        AlchemyIngredient def = AlchemyRecipeManager.INSTANCE.ingredients().get(item);
        return def == null || def.axes().isEmpty();
    }

    private static Component ingredientEntry(Identifier id) {
        Item item = BuiltInRegistries.ITEM.get(id).map(Holder::value).orElse(null);
        AlchemyIngredient def = AlchemyRecipeManager.INSTANCE.ingredients().get(item);
        // An id that is not in the item registry is shown by its raw identifier string instead of
        // a localized name.
        MutableComponent name = item != null
                ? item.getName().copy()
                : Component.literal(id.toString());
        MutableComponent entry = Component.empty();
        entry.append(Component.literal("◆ ").withStyle(ChatFormatting.DARK_GREEN));
        entry.append(name.withStyle(ChatFormatting.BLACK, ChatFormatting.BOLD));
        entry.append("\n");
        if (def != null && !def.axes().isEmpty()) {
            for (Map.Entry<AlchemyAxis, Integer> e : def.axes().entrySet()) {
                // Only non-negative values get an explicit "+", since negatives already carry "-":
                // 3 becomes "+3", 0 becomes "+0", -2 stays "-2".
                String sign = e.getValue() >= 0 ? "+" : "";
                entry.append(Component.literal("  " + capitalize(e.getKey().id().getPath()) + " " + sign + e.getValue()).withStyle(ChatFormatting.DARK_GRAY));
                entry.append("\n");
            }
        } else {
            entry.append(Component.literal("  "));
            entry.append(Component.translatable("emi.newwind.alchemy.ingredient.no_axes").withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            entry.append("\n");
        }
        return entry;
    }

    // ---------- 部分材料配方页（每页最多 4 条）----------
    private static List<Component> partialRecipePages(List<Identifier> ids) {
        // Up to four entries per page; for example 9 ids become pages of 4, 4 and 1 entries.
        List<Component> pages = new ArrayList<>();
        int idx = 0;
        while (idx < ids.size()) {
            MutableComponent page = sectionHeader("notebook.section.partial");
            int count = 0;
            while (idx < ids.size() && count < 4) {
                page.append(partialRecipeEntry(ids.get(idx)));
                count++;
                idx++;
            }
            pages.add(page);
        }
        return pages;
    }

    /**
     * A partial entry shows just the potion name and its water requirement, with "?" in place of
     * the water label when no recipe produces this potion.
     */
    private static Component partialRecipeEntry(Identifier id) {
        AlchemyRecipe recipe = findRecipe(id);
        MutableComponent line = Component.empty();
        line.append(Component.literal("• ").withStyle(ChatFormatting.GOLD));
        line.append(potionName(id).copy().withStyle(ChatFormatting.BLACK, ChatFormatting.BOLD));
        line.append("\n  ");
        line.append(recipe != null ? boilingLabel(recipe.requiresBoiling()) : Component.literal("?").withStyle(ChatFormatting.DARK_GRAY));
        line.append("\n");
        return line;
    }

    // ---------- 完整配方页（一张配方一页，逐轴 + ★ 必需材料 + 烧水状态）----------
    private static Component fullRecipePage(Identifier id) {
        // Special recipes are checked before any recipe lookup, so their page always comes from
        // translation keys and never from AlchemyRecipe data.
        if (NotebookLogic.SPECIAL_RECIPES.contains(id)) {
            return specialRecipePage(id);
        }
        AlchemyRecipe recipe = findRecipe(id);
        MutableComponent page = Component.empty();
        // 标题（药水名）
        page.append(Component.literal("✦ ").withStyle(ChatFormatting.DARK_AQUA));
        page.append(potionName(id).copy().withStyle(ChatFormatting.BLACK, ChatFormatting.BOLD));
        page.append("\n\n");
        // With no matching recipe the page ends after the title with a single "?".
        if (recipe == null) {
            page.append(Component.literal("?").withStyle(ChatFormatting.DARK_GRAY));
            return page;
        }
        // 必需材料（★）
        if (recipe.mandatoryItem().isPresent()) {
            page.append(Component.literal("★ ").withStyle(ChatFormatting.BLACK, ChatFormatting.BOLD));
            page.append(recipe.mandatoryItem().get().getName().copy().withStyle(ChatFormatting.BLACK, ChatFormatting.BOLD));
            page.append("\n");
        }
        // 烧水状态
        page.append(Component.translatable("notebook.full.water_label").withStyle(ChatFormatting.DARK_GRAY));
        page.append(" ");
        page.append(boilingLabel(recipe.requiresBoiling()));
        page.append("\n\n");
        // 逐轴
        for (AlchemyRecipe.AxisConstraint c : recipe.constraints()) {
            String sign = c.value() >= 0 ? "+" : "";
            page.append(Component.literal(capitalize(c.axis().id().getPath()) + " " + sign + c.value()).withStyle(ChatFormatting.BLACK));
            page.append("\n");
        }
        return page;
    }

    private static Component specialRecipePage(Identifier id) {
        // Every "cauldron/" in the path is removed, so "cauldron/x" becomes "x", and the slug then
        // forms both the title key and the ".detail" key.
        String slug = id.getPath().replace("cauldron/", "");
        MutableComponent page = Component.empty();
        page.append(Component.literal("✦ ").withStyle(ChatFormatting.DARK_AQUA));
        page.append(Component.translatable("newwind.cauldron_recipe." + slug).withStyle(ChatFormatting.BLACK, ChatFormatting.BOLD));
        page.append("\n");
        page.append(Component.translatable("newwind.cauldron_recipe." + slug + ".detail").withStyle(ChatFormatting.BLACK));
        return page;
    }

    // ---------- 带颜色的烧水状态 ----------
    private static Component boilingLabel(Optional<Boolean> req) {
        // An empty Optional means the recipe accepts either water, which is shown as the gray
        // "any" label; true maps to boiling (dark red) and false to cold (dark blue).
        return req
                .map(b -> b
                        ? Component.translatable("notebook.water.boiling").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD)
                        : Component.translatable("notebook.water.cold").withStyle(ChatFormatting.DARK_BLUE, ChatFormatting.BOLD))
                .orElse(Component.translatable("notebook.water.any").withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.BOLD));
    }

    // ---------- 章节标题（居中 + 分隔线）----------
    private static MutableComponent sectionHeader(String key) {
        // Returned as mutable so callers can append the page body straight after the title, the
        // rule and a blank line.
        MutableComponent header = Component.empty();
        header.append(centered(Component.translatable(key).withStyle(ChatFormatting.BOLD, ChatFormatting.DARK_PURPLE)));
        header.append("\n");
        header.append(centered(Component.literal(RULE).withStyle(ChatFormatting.DARK_GRAY)));
        header.append("\n\n");
        return header;
    }

    // ---------- 药水名（通过 PotionContents 获取本地化 Component）----------
    private static Component potionName(Identifier id) {
        // An unregistered potion id falls back to its raw string.
        Potion potion = BuiltInRegistries.POTION.get(id).map(Holder::value).orElse(null);
        if (potion == null) return Component.literal(id.toString());
        // Builds a throwaway potion stack to borrow its hover name, which gives the localized
        // "Potion of ..." style name rather than a bare potion key.
        return PotionContents.createItemStack(Items.POTION, BuiltInRegistries.POTION.wrapAsHolder(potion)).getHoverName();
    }

    /**
     * Linear scan that returns the first recipe whose result potion's registry key equals the id,
     * or null when none matches; callers render "?" for null.
     */
    private static AlchemyRecipe findRecipe(Identifier potionId) {
        for (AlchemyRecipe r : AlchemyRecipeManager.INSTANCE.recipes()) {
            Identifier resultId = BuiltInRegistries.POTION.getKey(r.result().value());
            if (potionId.equals(resultId)) return r;
        }
        return null;
    }

    private static List<Identifier> sorted(Set<Identifier> set) {
        // The TreeSet sorts by Identifier's natural order, which fixes the page order regardless
        // of the set's iteration order; copying to a list gives the index access that the paging
        // loops use.
        return new ArrayList<>(new TreeSet<>(set));
    }

    /**
     * Nine U+2500 box-drawing horizontal characters, used as the rule under every centered title.
     */
    private static final String RULE = "\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500";

    /** 把一段 inner 组件在 PAGE_TEXT_WIDTH 内居中（前置空格让文本视觉居中）。 */
    private static MutableComponent centered(Component inner) {
        Font font = Minecraft.getInstance().font;
        int textWidth = font.width(inner);
        // Half the leftover width goes on the left; Math.max keeps this at zero when the text is
        // wider than the page.
        int leftPad = Math.max(0, (PAGE_TEXT_WIDTH - textWidth) / 2);
        int spaceWidth = font.width(" ");
        // The padding is rounded down to whole spaces. For example, text 60 px wide gives (114 -
        // 60) / 2 = 27 px, and with 4 px spaces that is 6 spaces (24 px). The guard avoids
        // division by zero when a space measures 0 px.
        int spaces = spaceWidth > 0 ? leftPad / spaceWidth : 0;
        MutableComponent line = Component.empty();
        for (int i = 0; i < spaces; i++) line.append(" ");
        line.append(inner);
        return line;
    }

    private static String capitalize(String s) {
        // Expects a non-empty string, because charAt(0) throws on "".
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

}
