/*
 * Client-side opener: builds book pages from the notebook stack's contents through NotebookLogic
 * and NotebookPageBuilder, then replaces the current screen with the vanilla read-only book view
 * of those pages.
 */
package com.example.newwind.client;

import com.example.newwind.alchemy.NotebookLogic;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.world.item.ItemStack;

/**
 * Client only: opens the vanilla book screen on the notebook's pages.
 */
public final class NotebookScreenOpener {

    private NotebookScreenOpener() {}

    public static void open(ItemStack stack) {
        Minecraft.getInstance().setScreen(new BookViewScreen(
                new BookViewScreen.BookAccess(NotebookPageBuilder.build(NotebookLogic.getContents(stack)))));
    }
}
