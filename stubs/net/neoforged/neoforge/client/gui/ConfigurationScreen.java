// Stand-in for the loader's ConfigurationScreen: a button per config of the mod opening its section screen; a section lists the entries, a list entry opens its list screen; a changed section saves and reloads on close.
package net.neoforged.neoforge.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.options.OptionsSubScreen;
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

    // A section lists every entry of its config as a row: a boolean toggles, a list opens its list screen, others show their value.
    public static class ConfigurationSectionScreen extends OptionsSubScreen {
        public record Context(Screen parent, ModConfig modConfig) {
            public static Context list(Context parentContext, Screen parent) { return new Context(parent, parentContext.modConfig); }
        }
        public record Element(Component name, Component tooltip, AbstractWidget widget) {}

        protected final Context context;
        protected boolean changed;

        public ConfigurationSectionScreen(Screen parent, ModConfig.Type type, ModConfig modConfig, Component title) { this(new Context(parent, modConfig), title); }
        protected ConfigurationSectionScreen(Context context, Component title) { super(context.parent(), Minecraft.getInstance().options, title); this.context = context; }

        /**
         * This stub only sets the changed flag, whereas the loader also records what restart the
         * changed entry needs.
         */
        protected void onChanged(String key) { changed = true; }

        @Override
        protected void addOptions() { rebuild(); }

        @SuppressWarnings({"unchecked", "rawtypes"})
        protected ConfigurationSectionScreen rebuild() {
            if (list == null) return this;
            list.children().clear();
            for (ModConfigSpec.ConfigValue value : context.modConfig().getSpec().valuesStandIn()) {
                String key = (String) value.getPath().get(value.getPath().size() - 1);
                // In this stub only booleans can be edited and every other entry shows its value
                // as plain text, whereas the loader gives numbers, strings and enums their own
                // edit widgets.
                Element element = value.valueSpecStandIn() instanceof ModConfigSpec.ListValueSpec spec ? createList(key, spec, value) : new Element(Component.literal(String.join(".", value.getPath())), null,
                        value instanceof ModConfigSpec.BooleanValue bool ? Button.builder(Component.literal(String.valueOf(bool.get())), b -> { bool.set(!bool.get()); onChanged(key); rebuild(); }).build()
                                : new StringWidget(150, 20, Component.literal(String.valueOf(value.get())), font));
                list.addSmall(new StringWidget(150, 20, element.name(), font), element.widget());
            }
            return this;
        }

        protected <T> Element createList(String key, ModConfigSpec.ListValueSpec spec, ModConfigSpec.ConfigValue<List<T>> list) {
            return new Element(Component.literal(String.join(".", list.getPath())), null,
                    Button.builder(Component.literal(key + "..."), b -> minecraft.setScreen(new ConfigurationListScreen<>(Context.list(context, this), key, Component.literal(key), spec, list))).build());
        }

        // A changed section tells its parent section, or saves the config and has it reloaded when it is the top one.
        @Override
        public void onClose() {
            if (changed) {
                if (lastScreen instanceof ConfigurationSectionScreen parent) parent.changed = true;
                else { context.modConfig().getSpec().save(); ConfigTracker.INSTANCE.reload(context.modConfig()); }
            }
            super.onClose();
        }
    }

    // A list entry's screen: a working copy of the list, one row per element and an add button; written back to the value when it closes with changes.
    public static class ConfigurationListScreen<T> extends ConfigurationSectionScreen {
        public static final Component NEW_LIST_ELEMENT = Component.translatable("neoforge.configuration.uitext.newlistelement");
        protected final String key;
        protected final ModConfigSpec.ListValueSpec spec;
        protected final ModConfigSpec.ConfigValue<List<T>> valueList;
        protected List<T> cfgList;

        public ConfigurationListScreen(Context context, String key, Component title, ModConfigSpec.ListValueSpec spec, ModConfigSpec.ConfigValue<List<T>> valueList) {
            super(context, title);
            this.key = key; this.spec = spec; this.valueList = valueList; this.cfgList = new ArrayList<>(valueList.get());
        }

        @Override
        protected ConfigurationSectionScreen rebuild() {
            if (list == null) return this;
            list.children().clear();
            // This stub shows elements as read-only text, whereas the loader's list screen gives
            // each element an edit widget and buttons to move or remove it.
            for (T element : cfgList) list.addSmall(new StringWidget(150, 20, Component.literal(String.valueOf(element)), font), null);
            createAddElementButton();
            return this;
        }

        @SuppressWarnings("unchecked")
        protected void createAddElementButton() {
            if (spec.getNewElementSupplier() == null) return;
            list.addSmall(Button.builder(NEW_LIST_ELEMENT, b -> {
                List<T> updated = new ArrayList<>(cfgList);
                updated.add((T) spec.getNewElementSupplier().get());
                cfgList = updated;
                onChanged(key);
                rebuild();
            }).build(), null);
        }

        @Override
        public void onClose() {
            if (changed && spec.test(cfgList)) {
                valueList.set(cfgList);
                if (context.parent() instanceof ConfigurationSectionScreen parent) parent.onChanged(key);
            }
            super.onClose();
        }
    }
}
