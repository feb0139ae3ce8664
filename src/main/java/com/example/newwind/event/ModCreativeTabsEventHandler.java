package com.example.newwind.event;

import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Listener for the building of every creative tab. The mod's own tab fills itself in
 * ModCreativeTabs (its order is the order of the accept calls there), so nothing is added here to
 * that tab or to any other.
 */
public class ModCreativeTabsEventHandler {
    public static void buildTabContents(BuildCreativeModeTabContentsEvent event) {
    }
}
