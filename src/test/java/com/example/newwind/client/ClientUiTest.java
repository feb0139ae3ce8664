/*
 * Drives the mod's client UI inside a started client and checks what the player would see: tooltip
 * lines, item decorations drawn into a recording GuiGraphics, and the config screen walked by
 * synthetic mouse clicks. Each test gets a fresh Launcher and Minecraft from start(), with held
 * keys cleared so shift-dependent tooltips begin unshifted. The widgets, button and valueOf
 * helpers flatten the options list so rows can be found by their shown text. The search and pick
 * helpers act on whatever screen is current, so they only work while the registry picker is open.
 */
package com.example.newwind.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.client.config.NewWindConfigScreens;
import com.example.newwind.client.config.PickerSource;
import com.example.newwind.client.config.RegistryPickerScreen;
import com.example.newwind.config.NewWindConfig;
import com.example.newwind.item.NotebookContents;
import com.example.newwind.alchemy.NotebookLogic;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModDataComponents;
import com.example.newwind.registry.ModItems;

import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Launcher;

/** Issue 17: tooltips, item decorations, the config screen and its registry picker, started as a client. */
class ClientUiTest {
    /**
     * Kept for its mod container, which supplies the config screen factory, and for its run
     * directory, where the saved config file is read.
     */
    private Launcher launcher;
    private Minecraft mc;

    @BeforeEach
    void start() {
        launcher = Launcher.start(Dist.CLIENT);
        mc = Minecraft.getInstance();
        // The shift test adds a key to this set, so it is emptied before every test; a key still
        // held would change which tooltip lines appear.
        mc.getWindow().keysDown.clear();
    }

    /** The lines mods add below the item name, as translation keys (or text when literal). */
    private List<String> tooltip(ItemStack stack) {
        // The first line is the item name, which subList(1, …) drops, leaving only the lines added
        // below it.
        List<Component> lines = Screen.getTooltipFromItem(mc, stack);
        // A line that carries a translation key is compared by that key, so assertions do not
        // depend on language files; other lines, such as the alchemy axis lines, are compared by
        // their rendered text.
        return lines.subList(1, lines.size()).stream().map(c -> c instanceof MutableComponent m && m.getKey() != null ? m.getKey() : c.getString()).toList();
    }

    @Test
    void tooltipsAndShiftDetails() {
        // Without shift, mod items show their own single line, a vanilla golden tool shows only
        // the shift hint, and plain stone gets nothing.
        assertEquals(List.of("tooltip.newwind.aromatic_candle"), tooltip(new ItemStack(ModBlocks.AROMATIC_CANDLE.get())));
        assertEquals(List.of("tooltip.newwind.salt_powder"), tooltip(new ItemStack(ModItems.SALT_POWDER.get())));
        assertEquals(List.of("item.newwind.alchemy_notes.tooltip"), tooltip(new ItemStack(ModItems.ALCHEMY_NOTES.get())));
        assertEquals(List.of("tooltip.newwind.shift_for_details"), tooltip(new ItemStack(Items.GOLDEN_PICKAXE)));
        assertEquals(List.of(), tooltip(new ItemStack(Items.STONE)));

        // With right shift held, the golden axe shows its detail line in place of the hint, and
        // vanilla and mod weapons show the anti-undead line; the fallen star axe adds a second
        // line after it, in that order.
        mc.getWindow().keysDown.add(GLFW.GLFW_KEY_RIGHT_SHIFT);
        assertEquals(List.of("tooltip.newwind.golden_tools"), tooltip(new ItemStack(Items.GOLDEN_AXE)));
        assertEquals(List.of("tooltip.newwind.anti_undead_weapon"), tooltip(new ItemStack(ModItems.SILVER_SWORD.get())));
        assertEquals(List.of("tooltip.newwind.silver_arrow"), tooltip(new ItemStack(ModItems.SILVER_ARROW.get())));
        assertEquals(List.of("tooltip.newwind.anti_undead_weapon"), tooltip(new ItemStack(Items.MACE)));
        assertEquals(List.of("tooltip.newwind.anti_undead_weapon", "tooltip.newwind.fallen_star_axe.incubator_suppress"),
                tooltip(new ItemStack(ModItems.FALLEN_STAR_AXE.get())));
    }

    @Test
    void saltedOverlayAndIngredientHints() {
        // This GuiGraphics records blits and texts in lists that grow across calls, so each
        // assertion sees everything drawn so far.
        GuiGraphics g = new GuiGraphics();
        ItemStack bread = new ItemStack(Items.COOKED_BEEF);
        g.renderItemDecorations(mc.font, bread, 20, 30);
        assertTrue(g.blits.isEmpty(), "unsalted food has no overlay");
        // Only this component changes between the two renders, so the overlay depends on it alone.
        bread.set(ModDataComponents.IS_SALTED.get(), true);
        g.renderItemDecorations(mc.font, bread, 20, 30);
        // Exactly one overlay blit is drawn, at the stack's own x,y and sized 16 by 16.
        assertEquals(List.of(new GuiGraphics.Blit(Identifier.fromNamespaceAndPath("newwind", "textures/item/salted_overlay.png"), 20, 30, 16, 16)), g.blits);

        ItemStack known = new ItemStack(Items.GLOWSTONE_DUST), unknown = new ItemStack(Items.REDSTONE);
        g.renderItemDecorations(mc.font, known, 0, 0);
        assertTrue(g.texts.isEmpty(), "no hints without a notebook");
        // Without a notebook, the ingredient gets neither a decoration nor a tooltip line.
        assertEquals(List.of(), tooltip(known));

        ItemStack notebook = new ItemStack(ModItems.ALCHEMISTS_NOTEBOOK.get());
        // The notebook's first set holds only glowstone dust, so glowstone counts as known and
        // redstone as unknown.
        NotebookLogic.setContents(notebook, new NotebookContents(Set.of(Identifier.withDefaultNamespace("glowstone_dust")), Set.of(), Set.of()));
        // The notebook is held in the off hand, not the main hand.
        mc.player.setItemInHand(InteractionHand.OFF_HAND, notebook);
        g.renderItemDecorations(mc.font, known, 0, 0);
        g.renderItemDecorations(mc.font, unknown, 0, 0);
        g.renderItemDecorations(mc.font, new ItemStack(Items.DIRT), 0, 0);
        // The three renders add their texts in order: the known ingredient draws "!", the unknown
        // one draws "?", and dirt draws nothing.
        assertEquals(List.of("!", "?"), g.texts.stream().map(GuiGraphics.Text::text).toList());
        assertEquals(List.of("tooltip.newwind.alchemy_ingredient.unknown"), tooltip(unknown));
        List<String> axes = tooltip(known);
        assertFalse(axes.isEmpty());
        // Each axis line must be a capitalised word, a space and a signed integer, such as "Word
        // +3" or "Word -1".
        assertTrue(axes.stream().allMatch(l -> l.matches("[A-Z]\\w* [+-]\\d+")), axes.toString());
    }

    private static Button button(Screen screen, Component message) {
        // Matches by rendered string, so a literal and a translatable with the same text count as
        // equal; it returns the first match and fails the test with the wanted text if there is
        // none.
        return widgets(screen).stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals(message.getString())).map(w -> (Button) w).findFirst().orElseThrow(() -> new AssertionError("no button " + message.getString()));
    }

    /** The screen's widgets, with the rows of its options list in their place. */
    private static List<AbstractWidget> widgets(Screen screen) {
        // Each OptionsList is replaced by the children of its entries, flattened one level and
        // kept in order; all other children pass through unchanged.
        return screen.children().stream().flatMap(w -> w instanceof OptionsList l ? l.children().stream().flatMap(e -> e.children().stream()) : Stream.of(w)).toList();
    }

    /** The widget right of a section row's label. */
    private static AbstractWidget valueOf(Screen section, String label) {
        List<AbstractWidget> all = widgets(section);
        // This relies on the flattened order placing a row's label directly before its value
        // widget; the loop stops one short of the end because the last widget has nothing after
        // it.
        for (int i = 0; i < all.size() - 1; i++) if (all.get(i).getMessage().getString().equals(label)) return all.get(i + 1);
        throw new AssertionError("no row " + label);
    }

    /**
     * Clicks one pixel inside the widget's top-left corner with button 0 and asserts that the
     * current screen consumed the click.
     */
    private void click(AbstractWidget w) { assertTrue(mc.screen.mouseClicked(new MouseButtonEvent(w.getX() + 1, w.getY() + 1, 0), false)); }

    /**
     * Finds the first selection list on the current screen and throws if there is none.
     */
    private ObjectSelectionList<?> list() { return (ObjectSelectionList<?>) mc.screen.children().stream().filter(w -> w instanceof ObjectSelectionList<?>).findFirst().orElseThrow(); }

    private List<String> search(String text) {
        ((EditBox) mc.screen.children().stream().filter(w -> w instanceof EditBox).findFirst().orElseThrow()).setValue(text);
        return list().children().stream().map(r -> r.getNarration().getString()).toList();
    }

    private void pick(String id) {
        // Searches by the path alone, so "minecraft:husk" becomes "husk", then finds the full id's
        // row index among the results.
        int i = search(id.substring(id.indexOf(':') + 1)).indexOf(id);
        // Assumes rows 14 pixels tall: row 2 in a list whose top is at 40 is clicked at y = 40 +
        // 28 + 2 = 70, at mid-screen width.
        assertTrue(mc.screen.mouseClicked(new MouseButtonEvent(mc.screen.width / 2.0, list().getY() + i * 14 + 2, 0), false));
    }

    @Test
    void configScreenWithRegistryPicker() throws Exception {
        // The screen comes from the IConfigScreenFactory extension registered on the mod
        // container, with no parent screen.
        Screen config = launcher.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mc, null);
        mc.setScreen(config);
        click(button(config, Component.literal("Server")));
        Screen section = mc.screen;
        assertInstanceOf(NewWindConfigScreens.NWSection.class, section);
        // The row shows the configured value as its string form.
        assertEquals(String.valueOf(NewWindConfig.INCUBATOR_MAX_BLOB_RADIUS.get()), valueOf(section, "incubator.maxBlobRadius").getMessage().getString());

        // Entity, dimension and biome lists get a picker below the loader's add button; other lists do not.
        int withPicker = 0;
        for (AbstractWidget w : widgets(section)) {
            // Only buttons whose text ends in "..." open list screens; each one is opened,
            // inspected and closed with Done, which must return to this same section.
            if (!w.getMessage().getString().endsWith("...")) continue;
            click(w);
            List<String> buttons = widgets(mc.screen).stream().filter(b -> b instanceof Button).map(b -> b.getMessage().getString()).toList();
            // The loader's new-element button always stays first, with the picker's "+" added
            // after it.
            assertEquals(ConfigurationScreen.ConfigurationListScreen.NEW_LIST_ELEMENT.getString(), buttons.get(0));
            if (buttons.contains("+")) withPicker++;
            click(button(mc.screen, CommonComponents.GUI_DONE));
            assertSame(section, mc.screen);
        }
        assertEquals(4, withPicker);

        // Clicking the boolean row flips it; the value is checked as true after saving.
        click(valueOf(section, "brine.infiniteBrine"));
        click(valueOf(section, "spawning.extraMobs"));
        Screen extraMobs = mc.screen;
        click(button(extraMobs, Component.literal("+")));
        assertInstanceOf(RegistryPickerScreen.class, mc.screen);
        assertTrue(search("").contains("minecraft:zombie"));
        List<String> zombies = search("zombie");
        // The text filter matches ids containing the text and hides tag rows.
        assertTrue(zombies.contains("minecraft:zombie") && !zombies.contains("minecraft:skeleton") && zombies.stream().noneMatch(z -> z.startsWith("#")), "text filter");
        // The "@" prefix limits results to one namespace.
        assertEquals(List.of("newwind:silver_arrow"), search("@newwind"), "namespace filter");
        // Searching by shown name finds the entry, so names go through translation before
        // matching.
        assertEquals(List.of("newwind:silver_arrow"), search("silver arrow"), "the shown name is translated");
        List<String> tags = search("#");
        assertTrue(!tags.isEmpty() && tags.stream().allMatch(s -> s.startsWith("#")), "tag filter");
        // A filter with no matches leaves the list empty.
        assertTrue(search("zzzz").isEmpty());
        // Add stays disabled until a row is selected.
        assertFalse(button(mc.screen, Component.translatable("newwind.picker.add")).active);
        // A husk is selected and then discarded with Cancel.
        pick("minecraft:husk");
        click(button(mc.screen, CommonComponents.GUI_CANCEL));
        assertSame(extraMobs, mc.screen);
        assertFalse(widgets(extraMobs).stream().anyMatch(w -> w.getMessage().getString().equals("minecraft:husk")), "cancel adds nothing");

        // The picker opens afresh, so the husk must be picked again before Add.
        click(button(extraMobs, Component.literal("+")));
        pick("minecraft:husk");
        click(button(mc.screen, Component.translatable("newwind.picker.add")));
        assertSame(extraMobs, mc.screen);
        assertTrue(widgets(extraMobs).stream().anyMatch(w -> w.getMessage().getString().equals("minecraft:husk")));
        // Done on the list screen and then on the section writes the values back to the config and
        // to disk.
        click(button(extraMobs, CommonComponents.GUI_DONE));
        click(button(section, CommonComponents.GUI_DONE));
        assertSame(config, mc.screen);
        assertTrue(NewWindConfig.INFINITE_BRINE.get());
        assertEquals(List.of("minecraft:husk"), NewWindConfig.SPAWN_EXTRA_MOBS.get());
        String saved = Files.readString(launcher.runDirectory.resolve("config/newwind/newwind-server.toml"));
        // The written TOML holds both changes: the boolean and the quoted entity id.
        assertTrue(saved.contains("infiniteBrine = true") && saved.contains("\"minecraft:husk\""), saved);

        // A source with no entries and no tags, whose display name is null for any id.
        PickerSource none = new PickerSource() {
            public List<Identifier> entryIds() { return List.of(); }
            public List<Identifier> tagIds() { return List.of(); }
            public Component displayName(Identifier id) { return null; }
        };
        // The callback fails the test if the empty picker ever reports a choice.
        mc.setScreen(new RegistryPickerScreen(config, Component.literal("none"), none, s -> fail()));
        GuiGraphics g = new GuiGraphics();
        mc.screen.render(g, 0, 0, 0);
        // Either the raw key or its translation is accepted, since translations may or may not be
        // loaded.
        assertTrue(g.texts.stream().anyMatch(t -> t.text().equals("newwind.picker.empty_source") || t.text().equals(Component.translatable("newwind.picker.empty_source").getString())));
    }
}
