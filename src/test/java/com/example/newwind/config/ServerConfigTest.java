/*
 * Checks the server config on a started client in two parts. First, single keys are rewritten in
 * the file through ServerConfigFile, which reloads, and both NewWindConfig and NewWindConfigCache
 * are checked; the finally block resets the file to defaults. Second, the game directory is
 * pointed at a temporary folder and migrateLegacyPathIfNeeded is called twice, once with no target
 * file and once with one already present; the directory is then pointed back at the launcher's.
 */
package com.example.newwind.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class ServerConfigTest {
    @Test
    void configIsWrittenReadBackAndMigrated() throws Exception {
        Launcher launcher = Launcher.start(Dist.CLIENT);
        Path file = ServerConfigFile.path();
        try {
            assertEquals(launcher.runDirectory.resolve("config/newwind/newwind-server.toml"), file);
            // The first start writes defaults, so the interval is 40.
            assertTrue(Files.readString(file).contains("spreadInterval = 40"));
            ServerConfigFile.set(launcher, "spreadInterval", "7");
            ServerConfigFile.set(launcher, "hpWeight", "0.25");
            assertEquals(7, NewWindConfig.INCUBATOR_SPREAD_INTERVAL.get());
            // A reload also refreshes the cache fields, not just the config value.
            assertEquals(7, NewWindConfigCache.incubatorSpreadInterval);
            assertEquals(0.25F, NewWindConfigCache.regenHpWeight);
            // Out of range (an interval is a modulus) falls back to the default.
            ServerConfigFile.set(launcher, "spreadInterval", "0");
            // The cache holds 40, not the written 0.
            assertEquals(40, NewWindConfigCache.incubatorSpreadInterval);
        } finally {
            ServerConfigFile.reset(launcher);
        }

        // A file at the old place (directly in the config folder) moves into newwind/, unless one is there already.
        Path run = Files.createTempDirectory("newwind-legacy"), legacy = run.resolve("config/newwind-server.toml");
        Files.createDirectories(legacy.getParent());
        Files.writeString(legacy, "[incubator]\nspreadInterval = 12\n");
        try {
            FMLPaths.setGameDirStandIn(run);
            NewWindConfig.migrateLegacyPathIfNeeded();
            assertFalse(Files.exists(legacy));
            assertTrue(Files.readString(run.resolve("config/newwind/newwind-server.toml")).contains("spreadInterval = 12"));
            // A target file now exists, so the second call leaves this legacy file where it is.
            Files.writeString(legacy, "");
            NewWindConfig.migrateLegacyPathIfNeeded();
            assertTrue(Files.exists(legacy));
        } finally {
            // Pointing the directory back keeps later config reads in the launcher's run
            // directory.
            FMLPaths.setGameDirStandIn(launcher.runDirectory);
        }
    }
}
