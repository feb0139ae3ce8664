/*
 * Attaches both alchemy reload listeners to the server's reload-listener event, so each datapack
 * load or reload rebuilds the ingredient and recipe tables of the shared manager instance. Each
 * listener is added under its own newwind ID.
 */
package com.example.newwind.alchemy;

import net.minecraft.resources.Identifier;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.AddServerReloadListenersEvent;

/**
 * 注册 {@link AlchemyRecipeManager#INSTANCE} 的两个 listener 到
 * {@link AddServerReloadListenersEvent}。
 */
@EventBusSubscriber(modid = "newwind")
public final class AlchemyReloadEventHandler {

    private AlchemyReloadEventHandler() {}

    @SubscribeEvent
    public static void onAddReloadListeners(AddServerReloadListenersEvent event) {
            // Each listener object is created fresh for every event, but both write into the same
            // singleton.
            event.addListener(
                    Identifier.fromNamespaceAndPath("newwind", "alchemy_ingredients"),
                    AlchemyRecipeManager.INSTANCE.ingredientsListener());
            event.addListener(
                    Identifier.fromNamespaceAndPath("newwind", "alchemy_recipes"),
                    AlchemyRecipeManager.INSTANCE.recipesListener());
    }
}
