/*
 * Loads candidate ids and tags from a PickerSource, filters them live from a search box and passes
 * the chosen selector string to a callback before going back to the parent screen. init fills the
 * candidate list on its first run only, then lays out the search box, the list and two buttons.
 * Every edit of the search text calls applyFilter, which rebuilds the rows and clears the
 * selection when the selected candidate is filtered out. Clicking a row writes the screen's
 * selected field and enables Add, and confirm turns that field into the selector string, so Add is
 * only active while selected is non-null.
 */
package com.example.newwind.client.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * One-shot registry pick-list screen.
 *
 * <ul>
 *   <li>Lists all ids (and tags, prefixed by {@code #}) reported by {@link PickerSource}.</li>
 *   <li>Search syntax: plain text matches path-or-namespace substring (and translated display
 *       name for entity types); {@code #x} matches tags only; {@code @x} matches namespace only.</li>
 *   <li>Selection is single-row; bottom buttons are {@code [Add] [Cancel]}.</li>
 *   <li>{@code [Add]} hands the selected selector string ("&lt;selected&gt;" or "#&lt;tag&gt;") to
 *       {@code onConfirm} and returns to {@code parent}.</li>
 * </ul>
 */
public class RegistryPickerScreen extends Screen {

    /**
     * Layout sizes in GUI pixels; ROW_HEIGHT is the fixed height of each list row.
     */
    private static final int MARGIN = 8;
    private static final int SEARCH_WIDTH = 300;
    private static final int SEARCH_HEIGHT = 20;
    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;
    private static final int ROW_HEIGHT = 14;

    private final Screen parent;
    private final PickerSource source;
    private final Consumer<String> onConfirm;

    /** Combined entry + tag candidates, populated once on first {@code init()}. */
    private final List<Candidate> all = new ArrayList<>();

    /** Currently selected candidate, or {@code null} when nothing is selected. */
    private @Nullable Candidate selected;

    private EditBox searchBox;
    private EntryList entryList;
    private Button addButton;

    /**
     * @param parent     screen to return to on confirm/cancel
     * @param title      screen title (translated)
     * @param source     registry source for entries + tags
     * @param onConfirm  receives the chosen selector string ({@code "minecraft:zombie"} or
     *                   {@code "#minecraft:undead"})
     */
    public RegistryPickerScreen(Screen parent, Component title,
                      PickerSource source, Consumer<String> onConfirm) {
        super(title);
        this.parent = parent;
        this.source = source;
        this.onConfirm = onConfirm;
    }

    @Override
    protected void init() {
        // init runs again on every resize, so candidates are loaded only while the list is empty;
        // an empty source is queried again on the next init.
        if (all.isEmpty()) {
            for (Identifier id : source.entryIds()) {
                // Entries are added before tags, so every tag appears after all entries, and each
                // block keeps the order the source returned.
                all.add(new Candidate(id, false, source.displayName(id)));
            }
            for (Identifier id : source.tagIds()) {
                // Tags never get a display name, so the TEXT filter and the row renderer only find
                // names on entries.
                all.add(new Candidate(id, true, null));
            }
        }

        // Example with height 240: searchY = 28, listTop = 56, listBottom = 240 - 8 - 20 - 8 = 204
        // and listHeight = 148; with height 100, listBottom is 64, 64 - 56 = 8 is raised to 40,
        // and the list reaches into the button row.
        int titleArea = 20;
        int searchY = titleArea + MARGIN;
        int listTop = searchY + SEARCH_HEIGHT + MARGIN;
        int listBottom = this.height - MARGIN - BUTTON_HEIGHT - MARGIN;
        int listHeight = Math.max(40, listBottom - listTop);

        // Centred horizontally: x = width / 2 - 150.
        this.searchBox = new EditBox(this.font, this.width / 2 - SEARCH_WIDTH / 2, searchY,
                SEARCH_WIDTH, SEARCH_HEIGHT, Component.translatable("newwind.picker.search"));
        this.searchBox.setHint(Component.translatable("newwind.picker.search.hint").withStyle(ChatFormatting.DARK_GRAY));
        this.searchBox.setMaxLength(128);
        // Refilters on every change to the text, so typing updates the list at once.
        this.searchBox.setResponder(s -> applyFilter());
        addRenderableWidget(searchBox);

        // The widget spans the full width; visible rows are narrowed by getRowWidth.
        this.entryList = new EntryList(minecraft, this.width, listHeight, listTop, ROW_HEIGHT);
        addRenderableWidget(this.entryList);

        int buttonsY = listBottom + MARGIN;
        // Add sits left of centre and Cancel right of it, each 4 px from the middle.
        this.addButton = Button.builder(Component.translatable("newwind.picker.add"),
                        b -> confirm())
                .bounds(this.width / 2 - BUTTON_WIDTH - 4, buttonsY, BUTTON_WIDTH, BUTTON_HEIGHT).build();
        // Disabled until a row is clicked or a kept selection is confirmed by applyFilter.
        this.addButton.active = false;
        addRenderableWidget(this.addButton);

        addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL,
                        b -> this.onClose())
                .bounds(this.width / 2 + 4, buttonsY, BUTTON_WIDTH, BUTTON_HEIGHT).build());

        setInitialFocus(searchBox);
        // Must run after addButton is built, because applyFilter writes its active flag; with an
        // empty query the list shows every entry but no tags.
        applyFilter();

        if (all.isEmpty()) {
            // Empty source: the list stays empty and [Add] stays disabled.
        }
    }

    @Override
    public void render(GuiGraphics gfx, int mouseX, int mouseY, float partial) {
        super.render(gfx, mouseX, mouseY, partial);
        // Drawn after super.render so the title lies on top of the widgets.
        gfx.drawCenteredString(this.font, this.title, this.width / 2, MARGIN, 0xFFFFFFFF);
        if (all.isEmpty()) {
            gfx.drawCenteredString(this.font, Component.translatable("newwind.picker.empty_source"),
                    this.width / 2, this.height / 2, 0xFFAAAAAA);
        }
    }

    private void applyFilter() {
        // Trimmed first, so leading spaces do not hide a '#' or '@' prefix.
        String q = searchBox.getValue().trim();
        Filter f = Filter.parse(q);
        entryList.replace(all.stream().filter(f::matches).toList());
        // Keep selection if still visible; otherwise clear
        if (selected != null && entryList.children().stream().noneMatch(r -> r.candidate.equals(selected))) {
            selected = null;
        }
        addButton.active = selected != null;
    }

    private void confirm() {
        if (selected == null) return;
        // Example: the tag minecraft:undead becomes "#minecraft:undead"; an entry gives just its
        // id.
        String value = (selected.isTag ? "#" : "") + selected.id.toString();
        onConfirm.accept(value);
        // The callback runs before the parent screen is restored.
        if (minecraft != null) minecraft.setScreen(parent);
    }

    @Override
    public void onClose() {
        if (minecraft != null) minecraft.setScreen(parent);
    }

    // -------------------------------------------------------------------------

    private record Candidate(Identifier id, boolean isTag, @Nullable Component displayName) {
        /** What the user would type into the config string. */
        String displayString() {
            // Same format that confirm sends to onConfirm.
            return isTag ? "#" + id : id.toString();
        }
    }

    /** Parses the search box text into a structured filter. */
    private record Filter(Mode mode, String text) {
        enum Mode { TAG, NAMESPACE, TEXT }

        static Filter parse(String q) {
            // An empty query is TEXT with empty text, which matches every entry and no tag.
            if (q.isEmpty()) return new Filter(Mode.TEXT, "");
            char c = q.charAt(0);
            // For a prefixed query, text is everything after the prefix; "#" alone gives TAG with
            // empty text and lists every tag.
            String rest = q.substring(1).toLowerCase(Locale.ROOT);
            return switch (c) {
                case '#' -> new Filter(Mode.TAG, rest);
                case '@' -> new Filter(Mode.NAMESPACE, rest);
                // Without a prefix the whole query is used, lowercased with Locale.ROOT.
                default  -> new Filter(Mode.TEXT, q.toLowerCase(Locale.ROOT));
            };
        }

        boolean matches(Candidate c) {
            return switch (mode) {
                case TAG -> c.isTag && (text.isEmpty()
                        || c.id.getPath().contains(text)
                        || c.id.getNamespace().contains(text));
                // Tags are excluded; "@" alone matches every entry, because every string contains
                // the empty string.
                case NAMESPACE -> !c.isTag
                        && c.id.getNamespace().contains(text);
                case TEXT -> {
                    if (c.isTag) yield false;  // plain text only matches ids, not tags
                    if (text.isEmpty()) yield true;
                    // The display name is lowercased before comparing, so "Zom" and "zom" match
                    // the same entry.
                    yield c.id.getPath().contains(text)
                            || c.id.getNamespace().contains(text)
                            || (c.displayName != null
                                && c.displayName.getString().toLowerCase(Locale.ROOT).contains(text));
                }
            };
        }
    }

    // -------------------------------------------------------------------------
    // Inner list widget — single-selection.
    // -------------------------------------------------------------------------

    private class EntryList extends ObjectSelectionList<EntryList.Row> {

        EntryList(Minecraft mc, int w, int h, int top, int itemH) {
            super(mc, w, h, top, itemH);
        }

        @Override
        public int getRowWidth() {
            // Capped at 500 px, otherwise width minus 40; at width 400 rows are 360 px wide.
            return Math.min(500, RegistryPickerScreen.this.width - 40);
        }

        @Override
        protected int scrollBarX() {
            // Puts the scrollbar 4 px right of the row area, which is centred on the screen.
            return RegistryPickerScreen.this.width / 2 + getRowWidth() / 2 + 4;
        }

        void replace(List<Candidate> filtered) {
            // Rebuilds every row from the filtered list in the given order.
            clearEntries();
            for (Candidate c : filtered) addEntry(new Row(c));
        }

        class Row extends ObjectSelectionList.Entry<Row> {
            final Candidate candidate;

            Row(Candidate c) {
                this.candidate = c;
            }

            @Override
            public Component getNarration() {
                return Component.literal(candidate.displayString());
            }

            @Override
            public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
                // Sets the list highlight, the screen's selected candidate and the Add button
                // together; returning true consumes the click.
                EntryList.this.setSelected(this);
                RegistryPickerScreen.this.selected = candidate;
                RegistryPickerScreen.this.addButton.active = true;
                return true;
            }

            @Override
            public void renderContent(GuiGraphics gfx, int mouseX, int mouseY, boolean isHovering, float partialTick) {
                int x = this.getContentX();
                int y = this.getContentY();
                String id = candidate.displayString();
                // Tags use a separate colour from entries so they stand out in a mixed list.
                int color = candidate.isTag ? 0xFFFFC54D : 0xFFFFFFFF;
                gfx.drawString(RegistryPickerScreen.this.font, id, x + 2, y, color, false);
                // For entity types, optionally show translated display name to the right
                Component dn = candidate.displayName;
                if (dn != null) {
                    // The translated name starts 8 px after the measured width of the id text.
                    int idWidth = RegistryPickerScreen.this.font.width(id);
                    gfx.drawString(RegistryPickerScreen.this.font, dn.getString(), x + 2 + idWidth + 8, y,
                            0xFF888888, false);
                }
            }
        }
    }
}
