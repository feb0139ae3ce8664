package com.example.newwind.event;

import com.example.newwind.registry.ModItems;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;

/**
 * Listener for the building of every creative tab. The mod's own tab fills itself in
 * ModCreativeTabs (its order is the order of the accept calls there); here the mod's spawn egg is
 * put into the game's spawn-eggs tab as well, where a spawn egg is looked for.
 */
public class ModCreativeTabsEventHandler {
    public static void buildTabContents(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey() == CreativeModeTabs.SPAWN_EGGS) event.accept(ModItems.ILLUSIONER_SPAWN_EGG.get());
    }
}
