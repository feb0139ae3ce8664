// Stand-in for the loader's IConfigScreenFactory: the mod's config button, building the config screen over a parent screen.
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

@FunctionalInterface
public interface IConfigScreenFactory {
    Screen createScreen(Minecraft minecraft, Screen parent);
}
