package com.example.newwind.config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;

import net.neoforged.fml.loading.FMLPaths;
import standin.Launcher;

/** Edits the server config file as a user would (one entry, its key unique in the file), then lets the loader reload it. */
public final class ServerConfigFile {
    public static Path path() {
        return FMLPaths.CONFIGDIR.get().resolve("newwind/newwind-server.toml");
    }

    public static void set(Launcher launcher, String key, String tomlValue) {
        try {
            Files.writeString(path(), Files.readString(path()).replaceAll("(?m)^(\\s*)" + key + " = .*$", "$1" + key + " = " + Matcher.quoteReplacement(tomlValue)));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        launcher.reloadConfigs();
    }

    /** Deletes the file and reloads, so every entry is back at its default. */
    public static void reset(Launcher launcher) {
        path().toFile().delete();
        launcher.reloadConfigs();
    }
}
