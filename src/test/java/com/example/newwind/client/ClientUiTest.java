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

import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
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
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import standin.Launcher;

/** Issue 17: tooltips, item decorations, the config screen and its registry picker, started as a client. */
class ClientUiTest {
    private Launcher launcher;
    private Minecraft mc;

    @BeforeEach
    void start() {
        launcher = Launcher.start(Dist.CLIENT);
        mc = Minecraft.getInstance();
        mc.getWindow().keysDown.clear();
    }

    /** The lines mods add below the item name, as translation keys (or text when literal). */
    private List<String> tooltip(ItemStack stack) {
        List<Component> lines = Screen.getTooltipFromItem(mc, stack);
        return lines.subList(1, lines.size()).stream().map(c -> c instanceof MutableComponent m && m.getKey() != null ? m.getKey() : c.getString()).toList();
    }

    @Test
    void tooltipsAndShiftDetails() {
        assertEquals(List.of("tooltip.newwind.aromatic_candle"), tooltip(new ItemStack(ModBlocks.AROMATIC_CANDLE.get())));
        assertEquals(List.of("tooltip.newwind.salt_powder"), tooltip(new ItemStack(ModItems.SALT_POWDER.get())));
        assertEquals(List.of("item.newwind.alchemy_notes.tooltip"), tooltip(new ItemStack(ModItems.ALCHEMY_NOTES.get())));
        assertEquals(List.of("tooltip.newwind.shift_for_details"), tooltip(new ItemStack(Items.GOLDEN_PICKAXE)));
        assertEquals(List.of(), tooltip(new ItemStack(Items.STONE)));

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
        GuiGraphics g = new GuiGraphics();
        ItemStack bread = new ItemStack(Items.COOKED_BEEF);
        g.renderItemDecorations(mc.font, bread, 20, 30);
        assertTrue(g.blits.isEmpty(), "unsalted food has no overlay");
        bread.set(ModDataComponents.IS_SALTED.get(), true);
        g.renderItemDecorations(mc.font, bread, 20, 30);
        assertEquals(List.of(new GuiGraphics.Blit(Identifier.fromNamespaceAndPath("newwind", "textures/item/salted_overlay.png"), 20, 30, 16, 16)), g.blits);

        ItemStack known = new ItemStack(Items.GLOWSTONE_DUST), unknown = new ItemStack(Items.REDSTONE);
        g.renderItemDecorations(mc.font, known, 0, 0);
        assertTrue(g.texts.isEmpty(), "no hints without a notebook");
        assertEquals(List.of(), tooltip(known));

        ItemStack notebook = new ItemStack(ModItems.ALCHEMISTS_NOTEBOOK.get());
        NotebookLogic.setContents(notebook, new NotebookContents(Set.of(Identifier.withDefaultNamespace("glowstone_dust")), Set.of(), Set.of()));
        mc.player.setItemInHand(InteractionHand.OFF_HAND, notebook);
        g.renderItemDecorations(mc.font, known, 0, 0);
        g.renderItemDecorations(mc.font, unknown, 0, 0);
        g.renderItemDecorations(mc.font, new ItemStack(Items.DIRT), 0, 0);
        assertEquals(List.of("!", "?"), g.texts.stream().map(GuiGraphics.Text::text).toList());
        assertEquals(List.of("tooltip.newwind.alchemy_ingredient.unknown"), tooltip(unknown));
        List<String> axes = tooltip(known);
        assertFalse(axes.isEmpty());
        assertTrue(axes.stream().allMatch(l -> l.matches("[A-Z]\\w* [+-]\\d+")), axes.toString());
    }

    private static Button button(Screen screen, Component message) {
        return screen.children().stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals(message.getString())).map(w -> (Button) w).findFirst().orElseThrow(() -> new AssertionError("no button " + message.getString()));
    }

    private void click(AbstractWidget w) { assertTrue(mc.screen.mouseClicked(new MouseButtonEvent(w.getX() + 1, w.getY() + 1, 0), false)); }

    private ObjectSelectionList<?> list() { return (ObjectSelectionList<?>) mc.screen.children().stream().filter(w -> w instanceof ObjectSelectionList<?>).findFirst().orElseThrow(); }

    private List<String> search(String text) {
        ((EditBox) mc.screen.children().stream().filter(w -> w instanceof EditBox).findFirst().orElseThrow()).setValue(text);
        return list().children().stream().map(r -> r.getNarration().getString()).toList();
    }

    /** Opens the picker of the excluded-mobs row (the [+] at the row's height). */
    private void openPicker(Screen section, String path) {
        Button row = button(section, Component.literal(path + ": " + NewWindConfig.SPAWN_EXCLUDED_MOBS.get()));
        click(section.children().stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals("+") && b.getY() == row.getY()).findFirst().orElseThrow());
        assertInstanceOf(RegistryPickerScreen.class, mc.screen);
    }

    @Test
    void configScreenWithRegistryPicker() {
        Screen config = launcher.container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mc, null);
        mc.setScreen(config);
        click(button(config, Component.literal("Server")));
        Screen section = mc.screen;
        assertInstanceOf(NewWindConfigScreens.NWSection.class, section);
        String path = String.join(".", NewWindConfig.SPAWN_EXCLUDED_MOBS.getPath());
        assertTrue(section.children().stream().anyMatch(w -> w.getMessage().getString().startsWith(String.join(".", NewWindConfig.INCUBATOR_MAX_BLOB_RADIUS.getPath()) + ": ")));
        assertEquals(4, section.children().stream().filter(w -> w.getMessage().getString().equals("+")).count(), "entity, dimension and biome lists get a picker");

        List<? extends String> before = NewWindConfig.SPAWN_EXCLUDED_MOBS.get();
        openPicker(section, path);
        assertTrue(search("").contains("minecraft:zombie"));
        List<String> zombies = search("zombie");
        assertTrue(zombies.contains("minecraft:zombie") && !zombies.contains("minecraft:skeleton") && zombies.stream().noneMatch(z -> z.startsWith("#")), "text filter");
        assertEquals(List.of("newwind:silver_arrow"), search("@newwind"), "namespace filter");
        assertEquals(List.of("newwind:silver_arrow"), search("silver arrow"), "the shown name is translated");
        List<String> tags = search("#");
        assertTrue(!tags.isEmpty() && tags.stream().allMatch(s -> s.startsWith("#")), "tag filter");
        assertTrue(search("zzzz").isEmpty());
        assertFalse(button(mc.screen, Component.translatable("newwind.picker.add")).active);

        int i = search("zombie").indexOf("minecraft:zombie");
        ObjectSelectionList<?> rows = list();
        assertTrue(mc.screen.mouseClicked(new MouseButtonEvent(mc.screen.width / 2.0, rows.getY() + i * 14 + 2, 0), false));
        click(button(mc.screen, CommonComponents.GUI_CANCEL));
        assertSame(section, mc.screen);
        assertEquals(before, NewWindConfig.SPAWN_EXCLUDED_MOBS.get(), "cancel changes nothing");

        openPicker(section, path);
        search("zombie");
        assertTrue(mc.screen.mouseClicked(new MouseButtonEvent(mc.screen.width / 2.0, list().getY() + i * 14 + 2, 0), false));
        click(button(mc.screen, Component.translatable("newwind.picker.add")));
        assertSame(section, mc.screen);
        assertTrue(NewWindConfig.SPAWN_EXCLUDED_MOBS.get().contains("minecraft:zombie"));
        click(button(section, CommonComponents.GUI_DONE));
        assertSame(config, mc.screen);

        PickerSource none = new PickerSource() {
            public List<Identifier> entryIds() { return List.of(); }
            public List<Identifier> tagIds() { return List.of(); }
            public Component displayName(Identifier id) { return null; }
        };
        mc.setScreen(new RegistryPickerScreen(config, Component.literal("none"), none, s -> fail()));
        GuiGraphics g = new GuiGraphics();
        mc.screen.render(g, 0, 0, 0);
        assertTrue(g.texts.stream().anyMatch(t -> t.text().equals("newwind.picker.empty_source") || t.text().equals(Component.translatable("newwind.picker.empty_source").getString())));
    }
}
