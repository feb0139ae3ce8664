package com.example.newwind.client.config;

import com.example.newwind.config.NewWindConfig;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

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
     * A config section. The list entries that name entity types, dimensions or biomes open a list
     * screen that offers, beside the loader's own add button, a {@code [+]} button that opens a
     * {@link RegistryPickerScreen}; what is picked is added to that list.
     */
    public static class NWSection extends ConfigurationScreen.ConfigurationSectionScreen {

        public NWSection(ConfigurationScreen parent, ModConfig.Type type, ModConfig config, Component title) {
            super(parent, type, config, title);
        }

        @Override
        protected <T> Element createList(String key, ModConfigSpec.ListValueSpec spec, ModConfigSpec.ConfigValue<List<T>> list) {
            PickerSource source = sourceFor(list);
            if (source == null) return super.createList(key, spec, list);
            Component name = Component.literal(String.join(".", list.getPath()));
            return new Element(name, name, Button.builder(Component.literal(key + "..."), b -> minecraft.setScreen(
                    new PickerListScreen<>(Context.list(context, this), key, name, spec, list, source))).build());
        }

        /** The registry a list entry names, or null for every other entry. */
        private static @Nullable PickerSource sourceFor(ModConfigSpec.ConfigValue<?> value) {
            if (value == NewWindConfig.SPAWN_EXCLUDED_MOBS || value == NewWindConfig.SPAWN_EXTRA_MOBS) return PickerSource.ENTITY;
            if (value == NewWindConfig.HEIGHT_SPAWN_DIMENSIONS) return new PickerSource.Dimension();
            if (value == NewWindConfig.SPAWN_BIOME_ALLOWLIST) return new PickerSource.Biome();
            return null;
        }
    }

    /** The list screen of an entry that names registry ids, with the picker's {@code [+]} below the add button. */
    private static class PickerListScreen<T> extends ConfigurationScreen.ConfigurationListScreen<T> {
        private final PickerSource source;

        PickerListScreen(Context context, String key, Component title, ModConfigSpec.ListValueSpec spec,
                         ModConfigSpec.ConfigValue<List<T>> list, PickerSource source) {
            super(context, key, title, spec, list);
            this.source = source;
        }

        @Override
        protected void createAddElementButton() {
            super.createAddElementButton();
            list.addSmall(Button.builder(Component.literal("+"), b -> minecraft.setScreen(
                    new RegistryPickerScreen(this, title, source, this::add))).build(), null);
        }

        /** Appends the picked id or {@code #tag} to the working copy, written back when this screen closes. */
        @SuppressWarnings("unchecked")
        private void add(String picked) {
            List<T> updated = new ArrayList<>(cfgList);
            updated.add((T) picked);
            cfgList = updated;
            onChanged(key);
            rebuild();
        }
    }
}
