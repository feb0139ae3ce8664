/*
 * Checks a biome modifier from test data that adds iron golem spawns to plains and forest only
 * while the friendlySpawnModifiedEnabled server setting is on. It runs first with the default
 * setting, then after switching the setting off and restarting the server. The finally block
 * resets the config and restarts again, so the launcher is left with the default setting even when
 * an assertion fails.
 */
package com.example.newwind.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.newwind.config.ServerConfigFile;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class GatedAddSpawnsBiomeModifierTest {
    private static List<Weighted<MobSpawnSettings.SpawnerData>> misc(ResourceKey<Biome> biome) {
        // Reads the biome's MISC spawner list as it stands after the modifiers ran.
        return Biomes.REGISTRY_STAND_IN.getValue(biome).getMobSettings().getMobs(MobCategory.MISC);
    }

    @Test
    void addsItsSpawnersToItsBiomesOnlyWhileEnabled() {
        // data/newwind_test/neoforge/biome_modifier/golems_in_plains.json (test data): iron golems in plains and forest.
        Launcher launcher = Launcher.start(Dist.CLIENT);
        // A single iron golem entry with a group size of 1 to 2 and a weight of 5.
        List<Weighted<MobSpawnSettings.SpawnerData>> golems = List.of(new Weighted<>(new MobSpawnSettings.SpawnerData(EntityType.IRON_GOLEM, 1, 2), 5));
        // Desert is not one of the modifier's biomes, so its MISC list stays empty.
        assertEquals(List.of(golems, golems, List.of()), List.of(misc(Biomes.PLAINS), misc(Biomes.FOREST), misc(Biomes.DESERT)));
        try {
            // The switch is read when the modifiers run, at the next server start.
            ServerConfigFile.set(launcher, "friendlySpawnModifiedEnabled", "false");
            launcher.startServer();
            // After the restart the biomes are rebuilt without the added golems, so plains has
            // none.
            assertEquals(List.of(), misc(Biomes.PLAINS));
        } finally {
            ServerConfigFile.reset(launcher);
            launcher.startServer();
        }
    }
}
