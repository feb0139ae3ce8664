// Stand-in for the loader's ConfigurationScreen: a button per config of the mod opening its section screen; a section lists the entries, saves and reloads on close.
package net.neoforged.neoforge.client.gui;

import java.util.List;
import java.util.Locale;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ConfigTracker;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigurationScreen extends Screen {
    @FunctionalInterface
    public interface SectionFactory { Screen create(ConfigurationScreen parent, ModConfig.Type type, ModConfig config, Component title); }

    private final ModContainer mod;
    private final Screen parent;
    private final SectionFactory sectionFactory;

    public ConfigurationScreen(ModContainer mod, Screen parent, SectionFactory sectionFactory) {
        super(Component.literal(mod.getModId()));
        this.mod = mod; this.parent = parent; this.sectionFactory = sectionFactory;
    }

    @Override
    protected void init() {
        int y = 40;
        for (ModConfig c : ConfigTracker.INSTANCE.configs()) if (c.getContainer() == mod) {
            String name = c.getType().name();
            Component t = Component.literal(name.charAt(0) + name.substring(1).toLowerCase(Locale.ROOT));
            addRenderableWidget(Button.builder(t, b -> minecraft.setScreen(sectionFactory.create(this, c.getType(), c, t))).bounds(width / 2 - 100, y, 200, 20).build()).active = c.getSpec().isLoaded();
            y += 24;
        }
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).bounds(width / 2 - 100, height - 28, 200, 20).build());
    }

    @Override
    public void onClose() { minecraft.setScreen(parent); }

    public static class ConfigurationSectionScreen extends Screen {
        protected final Screen parent;
        protected final ModConfig modConfig;
        private boolean changed;

        public ConfigurationSectionScreen(Screen parent, ModConfig.Type type, ModConfig modConfig, Component title) { super(title); this.parent = parent; this.modConfig = modConfig; }

        // Rows in columns of 300 px, as many per column as fit between the title and the Done button.
        @Override
        protected void init() {
            List<ModConfigSpec.ConfigValue<?>> values = modConfig.getSpec().valuesStandIn();
            int perColumn = Math.max(1, (height - 62) / 22), columns = (values.size() + perColumn - 1) / perColumn;
            for (int i = 0; i < values.size(); i++) addEntry(values.get(i), width / 2 - columns * 163 + i / perColumn * 326, 30 + i % perColumn * 22);
            addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).bounds(width / 2 - 100, height - 28, 200, 20).build());
        }

        // One row: the entry's path and value; a boolean entry toggles when pressed.
        protected AbstractWidget addEntry(ModConfigSpec.ConfigValue<?> value, int x, int y) {
            Button row = addRenderableWidget(Button.builder(Component.literal(String.join(".", value.getPath()) + ": " + value.get()), b -> {
                if (value instanceof ModConfigSpec.BooleanValue bool) set(bool, !bool.get());
            }).bounds(x, y, 300, 20).build());
            row.active = value instanceof ModConfigSpec.BooleanValue;
            return row;
        }

        protected <T> void set(ModConfigSpec.ConfigValue<T> value, T newValue) {
            value.set(newValue);
            changed = true;
            init(minecraft, width, height);
        }

        @Override
        public void onClose() {
            if (changed) { modConfig.getSpec().save(); ConfigTracker.INSTANCE.reload(modConfig); }
            minecraft.setScreen(parent);
        }
    }
}
