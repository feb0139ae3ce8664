/*
 * Completes a named mod advancement for a player by awarding each criterion not yet done, and does
 * nothing when there is no server or the advancement isn't loaded.
 */
package com.example.newwind.event;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Awards the mod's code-granted advancements.
 */
public final class AdvancementEventHandler {

    private AdvancementEventHandler() {}

    /**
     * Awards every criterion still missing from {@code newwind:<path>}. Nothing happens when that
     * advancement isn't loaded.
     */
    public static void grantAdvancement(ServerPlayer player, String path) {
        MinecraftServer server = player.level().getServer();
        if (server == null) return;
        AdvancementHolder holder = server.getAdvancements().get(Identifier.fromNamespaceAndPath("newwind", path));
        if (holder == null) return;
        // Starts progress tracking if needed; an advancement that is already complete has no
        // remaining criteria, so the loop awards nothing.
        AdvancementProgress progress = player.getAdvancements().getOrStartProgress(holder);
        for (String criterion : progress.getRemainingCriteria()) {
            player.getAdvancements().award(holder, criterion);
        }
    }
}
