/*
 * Checks that starting the mod on a client dist fills the game's shared tables. These are the fire
 * ignite and burn odds for the infection vine and block, and the composter chances for five of the
 * mod's items. It also checks that a Blood Moon phase is not registered when that mod is absent.
 */
package com.example.newwind;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModItems;
import com.example.newwind.util.MoonPhaseHelper;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.FireBlock;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class CommonSetupTest {
    @Test
    void commonSetupFillsTheSharedTables() {
        ServerLevel level = Launcher.start(Dist.CLIENT).level;
        FireBlock fire = (FireBlock) Blocks.FIRE;
        // The four values pair up as ignite then burn odds: first the vine (60, 20), then the
        // infection block (5, 20).
        assertEquals(List.of(60, 20, 5, 20), List.of(fire.igniteOddsStandIn.get(ModBlocks.INFECTION_VINE.get()), fire.burnOddsStandIn.get(ModBlocks.INFECTION_VINE.get()),
                fire.igniteOddsStandIn.get(ModBlocks.INFECTION_BLOCK.get()), fire.burnOddsStandIn.get(ModBlocks.INFECTION_BLOCK.get())));
        // The chances follow the stream order. Seeds and both grass items compost at 0.3, and the
        // bramble flower and dead man's eye at 0.65.
        assertEquals(List.of(0.3F, 0.65F, 0.65F, 0.3F, 0.3F), Stream.of(ModItems.FLOWER_SEEDS, ModItems.INFECTION_BRAMBLE_FLOWER_ITEM,
                ModItems.DEAD_MANS_EYE_ITEM, ModItems.INFECTION_GRASS_ITEM, ModItems.SHORT_INFECTION_GRASS_ITEM).map(i -> ComposterBlock.COMPOSTABLES.get(i.get())).toList());

        // bloodmoon.BloodMoon (its API) says every night is a blood moon, but the mod is not loaded, so no phase was registered.
        level.setDayTime(14000L);
        // 14000 % 24000 = 14000, which is at least 13000, so the BloodMoon class would report a
        // blood moon here. A false result therefore means no phase is known, not that it is
        // inactive.
        assertFalse(MoonPhaseHelper.isCustomPhaseActive(level, "bloodmoon:blood_moon"));
    }
}
