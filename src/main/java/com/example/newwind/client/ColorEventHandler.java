package com.example.newwind.client;

import com.example.newwind.block.BeetrootCauldronBlock;
import com.example.newwind.blockentity.PotionCauldronBlockEntity;
import com.example.newwind.registry.ModBlocks;

import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.world.item.alchemy.PotionContents;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;

/**
 * Block tint handlers for the mod's cauldrons.
 */
public class ColorEventHandler {

    /** Raw beetroot phase: default water blue. */
    private static final int COLOR_RAW = 0x3F76E4;
    /** Sugar phase: untinted. */
    private static final int COLOR_SUGAR = 0xFFFFFF;
    /** Untinted fallback when the state has no phase. */
    private static final int COLOR_FALLBACK = 0xFFFFFF;
    /**
     * Red gradient for the MASHED phase, one tint per beetroot count, ordered light to dark.
     */
    private static final int COLOR_MASHED_COUNT_1 = 0xB54A5D;
    private static final int COLOR_MASHED_COUNT_2 = 0xA02D42;
    private static final int COLOR_MASHED_COUNT_3 = 0x8A1127;
    private static final int COLOR_MASHED_COUNT_4 = 0x6B0C1F;
    private static final int COLOR_MASHED_COUNT_5 = 0x4C0816;

    /** Pick the tint for a given MASHED fill count; COUNT=3 as a neutral default. */
    private static int mashedTintFor(int count) {
        // Counts outside 1 to 5, including 0, use the count-3 shade.
        return switch (count) {
            case 1 -> COLOR_MASHED_COUNT_1;
            case 2 -> COLOR_MASHED_COUNT_2;
            case 3 -> COLOR_MASHED_COUNT_3;
            case 4 -> COLOR_MASHED_COUNT_4;
            case 5 -> COLOR_MASHED_COUNT_5;
            default -> COLOR_MASHED_COUNT_3;
        };
    }

    /**
     * Water color used when there is no level or position to sample the biome from.
     */
    private static final int VANILLA_WATER_FALLBACK = 0x3F76E4;

    /**
     * Registers tints for the brine, boiling water, alchemy, potion and beetroot cauldrons.
     * The potion cauldron uses its block entity's potion color with full alpha, or the
     * water fallback when empty.
     */
    @SubscribeEvent
    public static void registerBlockColors(RegisterColorHandlersEvent.Block evt) {
        // Brine cauldron: constant pale tint.
        evt.register(
                (state, level, pos, tintIndex) -> 0xDFE6E8,
                ModBlocks.BRINE_CAULDRON.get()
        );
        // Boiling water cauldron: biome-aware water color.
        evt.register(
                (state, level, pos, tintIndex) -> level != null && pos != null
                        ? BiomeColors.getAverageWaterColor(level, pos)
                        : VANILLA_WATER_FALLBACK,
                ModBlocks.BOILING_WATER_CAULDRON.get()
        );
        // Alchemy cauldron: biome-aware water color.
        evt.register(
                (state, level, pos, tintIndex) -> level != null && pos != null
                        ? BiomeColors.getAverageWaterColor(level, pos)
                        : VANILLA_WATER_FALLBACK,
                ModBlocks.ALCHEMY_CAULDRON.get()
        );
        // Potion cauldron: the tint comes from its block entity's potion contents.
        evt.register(
                (state, level, pos, tintIndex) -> {
                    // Without a level or position there is no block entity to read, so the tint
                    // falls back to water.
                    if (level == null || pos == null) return VANILLA_WATER_FALLBACK;
                    // A missing block entity, or one of another type, also gets the water
                    // fallback.
                    if (!(level.getBlockEntity(pos) instanceof PotionCauldronBlockEntity be)) {
                        return VANILLA_WATER_FALLBACK;
                    }
                    PotionContents contents = be.getContents();
                    // This is an identity comparison, so only the shared PotionContents.EMPTY
                    // instance counts as empty. Any other contents go through getColor.
                    if (contents == PotionContents.EMPTY) return VANILLA_WATER_FALLBACK;
                    // Force full opacity.
                    return 0xFF000000 | contents.getColor();
                },
                ModBlocks.POTION_CAULDRON.get()
        );
        // Beetroot cauldron: phase-based tint; MASHED also depends on the beetroot count.
        evt.register(
                (state, world, pos, index) -> {
                    // A null state or a state without PHASE stays untinted.
                    if (state == null || !state.hasProperty(BeetrootCauldronBlock.PHASE)) {
                        return COLOR_FALLBACK;
                    }
                    var phase = state.getValue(BeetrootCauldronBlock.PHASE);
                    // The switch has no default, so a new phase needs its own case here before
                    // this compiles.
                    return switch (phase) {
                        case RAW -> COLOR_RAW;
                        case MASHED -> mashedTintFor(
                                state.getValue(BeetrootCauldronBlock.BEETROOT_COUNT));
                        case SUGAR -> COLOR_SUGAR;
                    };
                },
                ModBlocks.BEETROOT_CAULDRON.get()
        );
    }
}
