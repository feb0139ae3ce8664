/*
 * Adds a client-side debug-screen entry that inspects the Alchemy Cauldron under the crosshair.
 * The static subscriber registers one instance under a fixed identifier. Each display call reads
 * the client's own level and hit result, ignoring the level and chunks it is handed. It adds
 * nothing unless the targeted block entity is an AlchemyCauldronBlockEntity; otherwise it appends
 * a blank separator plus ingredient, axis and boil/activation lines.
 */
package com.example.newwind.client;

import com.example.newwind.blockentity.AlchemyCauldronBlockEntity;
import com.example.newwind.util.CauldronUtil;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.debug.DebugScreenDisplayer;
import net.minecraft.client.gui.components.debug.DebugScreenEntry;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterDebugEntriesEvent;

import org.jspecify.annotations.Nullable;

/**
 * F3-overlay row for inspecting {@link AlchemyCauldronBlockEntity} state in-world:
 * ingredient count, recognized axes, boil state and activation progress.
 *
 * <p>Only shows data when the player is looking at an Alchemy Cauldron block.
 */
@EventBusSubscriber(modid = "newwind", value = Dist.CLIENT)
public final class AlchemyDebugOverlayHandler implements DebugScreenEntry {

    private static final Identifier ID = Identifier.fromNamespaceAndPath("newwind", "alchemy_cauldron");

    @SubscribeEvent
    public static void onRegisterDebugEntries(RegisterDebugEntriesEvent event) {
        event.register(ID, new AlchemyDebugOverlayHandler());
    }

    @Override
    public void display(DebugScreenDisplayer displayer, @Nullable Level level,
                        @Nullable LevelChunk clientChunk, @Nullable LevelChunk serverChunk) {
        Minecraft mc = Minecraft.getInstance();
        // The hit type is checked first because the cast on the next line is only valid for block
        // hits, so entity hits and misses leave the overlay empty.
        if (mc.level == null || mc.hitResult == null || mc.hitResult.getType() != HitResult.Type.BLOCK) return;
        BlockPos pos = ((BlockHitResult) mc.hitResult).getBlockPos();
        // The pattern test also fails when no block entity exists at the position, so plain blocks
        // and air add no lines.
        if (!(mc.level.getBlockEntity(pos) instanceof AlchemyCauldronBlockEntity be)) return;

        displayer.addLine("");
        displayer.addLine("[Alchemy] ingredients: " + be.ingredientCount() + "/5");

        Map<String, Integer> sums = be.getCachedAxisSums();
        if (sums.isEmpty()) {
            displayer.addLine("[Alchemy] axes: (none recognized)");
        } else {
            // Compact axis breakdown: "axis1=+2 axis2=-1"
            StringBuilder sb = new StringBuilder("[Alchemy] axes:");
            for (Map.Entry<String, Integer> e : sums.entrySet()) {
                int v = e.getValue();
                // Non-negative values get an explicit plus, while negatives already print their
                // minus: {newwind:fire=2, newwind:cold=-1} renders as "fire=+2 cold=-1", and zero
                // shows as +0.
                sb.append(' ').append(shortName(e.getKey())).append('=').append(v >= 0 ? "+" + v : v);
            }
            displayer.addLine(sb.toString());
        }

        // Boiling is derived from the block beneath on every display rather than read from the
        // block entity, so it follows the heat source directly.
        boolean boiling = CauldronUtil.isHeatSource(mc.level.getBlockState(pos.below()));
        StringBuilder bottom = new StringBuilder("[Alchemy] boiling: ").append(boiling ? "yes" : "no");
        if (be.isActivating()) {
            // Partial tick 0 samples progress at the tick boundary; the int cast truncates, so
            // 0.456 shows as 45%.
            float p = be.activationProgress(mc.level.getGameTime(), 0f);
            bottom.append("   activating: ").append((int) (p * 100)).append('%');
        }
        displayer.addLine(bottom.toString());
    }

    /** Strip the namespace prefix for compact diagnostic display. */
    private static String shortName(String axisId) {
        int colon = axisId.indexOf(':');
        // Only the first colon splits: "newwind:fire" becomes "fire", and an id without a colon is
        // returned unchanged.
        return colon >= 0 ? axisId.substring(colon + 1) : axisId;
    }
}
