/*
 * Checks SpawnFilters' mob, dimension, biome and dangerous-night rules as server config values
 * change. Each value is set through ServerConfigFile on one launcher, and the finally block resets
 * them all so later tests start from defaults. Order matters: values set earlier stay in force for
 * the later checks, and the reflection check shows that a config change empties SpawnFilters'
 * cache of parsed lists. A custom moon phase that holds from tick 13000 of each day is registered
 * first for the night checks.
 */
package com.example.newwind.event;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.newwind.config.ServerConfigFile;
import com.example.newwind.util.MoonPhaseHelper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class SpawnFiltersTest {
    @Test
    void spawnRulesFollowTheConfig() throws Exception {
        // The launcher itself is kept because setting and resetting config values need it, besides
        // the overworld and nether levels.
        Launcher launcher = Launcher.start(Dist.CLIENT);
        ServerLevel level = launcher.level, nether = launcher.server.getLevel(Level.NETHER);
        Mob zombie = EntityType.ZOMBIE.create(level, EntitySpawnReason.SPAWNER), pillager = EntityType.PILLAGER.create(level, EntitySpawnReason.SPAWNER),
                golem = EntityType.IRON_GOLEM.create(level, EntitySpawnReason.SPAWNER);
        BlockPos plains = new BlockPos(100, 64, 100), desert = new BlockPos(200, 64, 200);
        // Makes the desert position report the desert biome, while the other position keeps its
        // default biome.
        level.setBiomeStandIn(desert, Biomes.DESERT);
        // The predicate holds from tick 13000 to 23999 of every 24000-tick day.
        MoonPhaseHelper.registerCustomPhase("newwind_test:red_moon", "", l -> l.getDayTime() % 24000L >= 13000L);
        try {
            // Mob lists: base mobs, then every monster, extra ids and #tags (bad entries dropped); exclusion wins.
            assertTrue(SpawnFilters.isRestrictedMob(zombie) && !SpawnFilters.isRestrictedMob(pillager));
            // Binds the mod's affected-base-mobs tag to the pillager in the entity registry, as a
            // data pack would.
            BuiltInRegistries.ENTITY_TYPE.bindTags(Map.of(SpawnFilters.AFFECTED_BASE_MOBS_TAG, List.of(EntityType.PILLAGER.builtInRegistryHolder())));
            assertTrue(SpawnFilters.isRestrictedMob(pillager), "a data pack's newwind:affected_base_mobs counts");
            Launcher.loadTags();
            // ALL_HOSTILE restricts every monster, so the pillager counts but the iron golem does
            // not.
            ServerConfigFile.set(launcher, "mobListMode", "\"ALL_HOSTILE\"");
            assertTrue(SpawnFilters.isRestrictedMob(pillager) && !SpawnFilters.isRestrictedMob(golem));
            // The malformed id and the malformed tag are dropped, and the golems tag adds the iron
            // golem.
            ServerConfigFile.set(launcher, "extraMobs", "[\"Not An Id!\", \"#bad tag\", \"#newwind_test:golems\"]");
            assertTrue(SpawnFilters.isRestrictedMob(golem));
            // Reads the private static cache through reflection to see that the lists parsed above
            // are held there.
            Field cache = SpawnFilters.class.getDeclaredField("ENTITY_LIST_CACHE");
            cache.setAccessible(true);
            assertFalse(((Map<?, ?>) cache.get(null)).isEmpty());
            // Exclusion wins over both the monster rule and the extra tag.
            ServerConfigFile.set(launcher, "excludedMobs", "[\"minecraft:zombie\", \"minecraft:iron_golem\"]");
            assertTrue(((Map<?, ?>) cache.get(null)).isEmpty(), "a reload clears the parsed lists");
            assertFalse(SpawnFilters.isRestrictedMob(zombie) || SpawnFilters.isRestrictedMob(golem));

            // Dimensions and biomes.
            assertTrue(SpawnFilters.isAllowedDimension(level) && !SpawnFilters.isAllowedDimension(nether));
            ServerConfigFile.set(launcher, "heightSpawnMode", "\"DISABLED\"");
            assertFalse(SpawnFilters.isAllowedDimension(level));
            ServerConfigFile.set(launcher, "biomeAllowlist", "[\"minecraft:desert\"]");
            // The allowlist has no effect until biomeFilterEnabled is set to true.
            assertTrue(SpawnFilters.isAllowedBiome(level, plains), "the filter is off");
            ServerConfigFile.set(launcher, "biomeFilterEnabled", "true");
            assertTrue(!SpawnFilters.isAllowedBiome(level, plains) && SpawnFilters.isAllowedBiome(level, desert));
            ServerConfigFile.set(launcher, "biomeAllowlist", "[\"#minecraft:is_overworld\"]");
            // A #tag entry allows any biome in that tag; the nether check uses the same
            // coordinates but the nether's biome.
            assertTrue(SpawnFilters.isAllowedBiome(level, plains) && !SpawnFilters.isAllowedBiome(nether, plains));
            ServerConfigFile.set(launcher, "biomeAllowlist", "[]");
            assertTrue(SpawnFilters.isAllowedBiome(nether, plains), "an empty allowlist allows every biome");

            // Dangerous nights: the new moon while allowed, and allowed custom phases while active.
            level.setDayTime(4 * 24000L + 14000L);
            assertTrue(SpawnFilters.isDangerousMoonNight(level));
            ServerConfigFile.set(launcher, "allowNewMoon", "false");
            assertFalse(SpawnFilters.isDangerousMoonNight(level));
            // With the new moon turned off, allowing the red moon phase makes the night dangerous
            // again while its predicate holds, and at tick 1000 it does not hold.
            ServerConfigFile.set(launcher, "allowedCustomPhases", "[\"newwind_test:red_moon\"]");
            assertTrue(SpawnFilters.isDangerousMoonNight(level));
            level.setDayTime(1000L);
            assertFalse(SpawnFilters.isDangerousMoonNight(level));
        } finally {
            ServerConfigFile.reset(launcher);
        }
    }
}
