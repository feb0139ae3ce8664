// Stand-in for the game's OptionsSubScreen: a list of option rows over a Done button that returns to the last screen.
package net.minecraft.client.gui.screens.options;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.OptionsList;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public abstract class OptionsSubScreen extends Screen {
    protected final Screen lastScreen;
    protected final Options options;
    protected OptionsList list;

    public OptionsSubScreen(Screen lastScreen, Options options, Component title) { super(title); this.lastScreen = lastScreen; this.options = options; }

    @Override
    protected void init() {
        // No title line is added above the list here, unlike the game's sub-screen header.
        list = addRenderableWidget(new OptionsList(minecraft, width, this));
        addOptions();
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).bounds(width / 2 - 100, height - 28, 200, 20).build());
    }

    protected abstract void addOptions();

    @Override
    public void onClose() { minecraft.setScreen(lastScreen); }
}
