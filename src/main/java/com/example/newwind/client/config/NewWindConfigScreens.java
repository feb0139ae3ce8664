package com.example.newwind.client.config;

import com.example.newwind.config.NewWindConfig;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * The mod's config screens, built by the config button in {@code ClientSetupEventHandler}.
 */
public final class NewWindConfigScreens {

    private NewWindConfigScreens() {}

    /**
     * A config section. The list entries that name entity types, dimensions or biomes get a
     * {@code [+]} button that opens a {@link RegistryPickerScreen}; what is picked is added to
     * that list.
     */
    public static class NWSection extends ConfigurationScreen.ConfigurationSectionScreen {

        public NWSection(ConfigurationScreen parent, ModConfig.Type type, ModConfig config, Component title) {
            super(parent, type, config, title);
        }

        @Override
        @SuppressWarnings("unchecked")
        protected AbstractWidget addEntry(ModConfigSpec.ConfigValue<?> value, int x, int y) {
            AbstractWidget row = super.addEntry(value, x, y);
            PickerSource source = sourceFor(value);
            if (source == null) return row;
            ModConfigSpec.ConfigValue<List<? extends String>> list = (ModConfigSpec.ConfigValue<List<? extends String>>) value;
            // The button sits just right of the entry's row.
            addRenderableWidget(Button.builder(Component.literal("+"), b -> minecraft.setScreen(
                            new RegistryPickerScreen(this, Component.literal(String.join(".", value.getPath())), source,
                                    picked -> add(list, picked))))
                    .bounds(row.getX() + row.getWidth() + 2, y, 20, 20).build());
            return row;
        }

        /** The registry a list entry names, or null for every other entry. */
        private static @Nullable PickerSource sourceFor(ModConfigSpec.ConfigValue<?> value) {
            if (value == NewWindConfig.SPAWN_EXCLUDED_MOBS || value == NewWindConfig.SPAWN_EXTRA_MOBS) return PickerSource.ENTITY;
            if (value == NewWindConfig.HEIGHT_SPAWN_DIMENSIONS) return new PickerSource.Dimension();
            if (value == NewWindConfig.SPAWN_BIOME_ALLOWLIST) return new PickerSource.Biome();
            return null;
        }

        /** Appends the picked id or {@code #tag}; one already in the list is not added twice. */
        private void add(ModConfigSpec.ConfigValue<List<? extends String>> list, String picked) {
            if (list.get().contains(picked)) return;
            List<String> updated = new ArrayList<>(list.get());
            updated.add(picked);
            set(list, updated);
        }
    }
}
