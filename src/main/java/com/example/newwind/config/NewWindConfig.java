/*
 * Defines the server config spec in one static block, with values grouped under the brine,
 * incubator, regeneration and spawning sections; each public field is a handle whose get() reads
 * the loaded value and whose getDefault() gives the defined default. The spec is built only after
 * every value is defined, and the fields stay the same final handles when the file changes. A
 * separate step moves a config file from the old place into the newwind subfolder; it has to run
 * before the loader reads the config for the old values to carry over.
 */
package com.example.newwind.config;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;

import org.slf4j.Logger;

/**
 * The server config, registered by NewWind as newwind/newwind-server.toml. Values are read with get()
 * once a world has loaded; per-tick code reads the copies in NewWindConfigCache instead.
 */
public final class NewWindConfig {
    /**
     * Used only by the migration step to report the move or its failure.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    /** Which mobs the spawn rules restrict: the hardcoded base mobs, or every monster. */
    public enum SpawnMobListMode { BASE_MOBS, ALL_HOSTILE }

    /** DISABLED turns the height spawn rule off everywhere; LISTED_DIMENSIONS applies it in the listed dimensions. */
    public enum SpawnMode { DISABLED, LISTED_DIMENSIONS }

    /**
     * Assigned last in the static block; NewWindConfigCache compares config event specs against
     * this instance by identity.
     */
    public static final ModConfigSpec SERVER_SPEC;

    // Brine
    public static final ModConfigSpec.BooleanValue INFINITE_BRINE;

    // Incubator
    public static final ModConfigSpec.IntValue INCUBATOR_SPAWN_INTERVAL;
    public static final ModConfigSpec.IntValue INCUBATOR_SPREAD_INTERVAL;
    public static final ModConfigSpec.DoubleValue INCUBATOR_SPAWN_CHANCE;
    public static final ModConfigSpec.IntValue INCUBATOR_MOB_CAP;
    public static final ModConfigSpec.IntValue INCUBATOR_MAX_BLOB_RADIUS;
    public static final ModConfigSpec.DoubleValue INCUBATOR_MAX_TENTACLE_REACH;
    public static final ModConfigSpec.DoubleValue BIOME_DESERT_THRESHOLD;

    // Regeneration
    public static final ModConfigSpec.BooleanValue REGEN_ENABLED;
    /**
     * Minimum and maximum delay are ranged separately, so nothing in the spec keeps minDelay at or
     * below maxDelay.
     */
    public static final ModConfigSpec.IntValue REGEN_MIN_DELAY;
    public static final ModConfigSpec.IntValue REGEN_MAX_DELAY;
    /**
     * Each weight is limited to 0..1 on its own; their sum is not constrained.
     */
    public static final ModConfigSpec.DoubleValue REGEN_HP_WEIGHT;
    public static final ModConfigSpec.DoubleValue REGEN_FOOD_WEIGHT;

    // Spawning
    public static final ModConfigSpec.BooleanValue FRIENDLY_SPAWN_MODIFIED_ENABLED;
    public static final ModConfigSpec.EnumValue<SpawnMobListMode> SPAWN_MOB_LIST_MODE;
    /**
     * The string lists are typed List<? extends String> and checked only by isString, so any text
     * passes here.
     */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> SPAWN_EXCLUDED_MOBS;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> SPAWN_EXTRA_MOBS;
    public static final ModConfigSpec.EnumValue<SpawnMode> HEIGHT_SPAWN_MODE;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> HEIGHT_SPAWN_DIMENSIONS;
    public static final ModConfigSpec.BooleanValue SPAWN_BIOME_FILTER_ENABLED;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> SPAWN_BIOME_ALLOWLIST;
    public static final ModConfigSpec.BooleanValue SPAWN_ALLOW_NEW_MOON;
    public static final ModConfigSpec.ConfigValue<List<? extends String>> SPAWN_ALLOWED_CUSTOM_PHASES;

    static {
        // push and pop nest the keys, so infiniteBrine is stored as brine.infiniteBrine in the
        // TOML file.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.push("brine");
        INFINITE_BRINE = b.comment("Two brine sources form a new source, as water does.")
                .define("infiniteBrine", false);
        // Each push needs its pop before the next section; without this one, spawnInterval would
        // end up at brine.incubator.spawnInterval.
        b.pop();

        b.push("incubator");
        // Intervals are used as moduli, so they are at least 1.
        INCUBATOR_SPAWN_INTERVAL = b.comment("Ticks between spawn attempts of an active incubator.")
                .defineInRange("spawnInterval", 100, 1, 24000);
        INCUBATOR_SPREAD_INTERVAL = b.comment("Ticks between infection spread steps at low light (doubled at light 7-13).")
                .defineInRange("spreadInterval", 40, 1, 24000);
        INCUBATOR_SPAWN_CHANCE = b.comment("Chance that a spawn attempt goes ahead.")
                .defineInRange("spawnChance", 0.5, 0.0, 1.0);
        INCUBATOR_MOB_CAP = b.comment("Undead mobs near the incubator above which it stops spawning.")
                .defineInRange("mobCap", 8, 0, 256);
        INCUBATOR_MAX_BLOB_RADIUS = b.comment("Radius the infection ring grows to around an incubator.")
                .defineInRange("maxBlobRadius", 6, 1, 32);
        INCUBATOR_MAX_TENTACLE_REACH = b.comment("Distance from the incubator a tentacle tip may reach.")
                .defineInRange("maxTentacleReach", 40.0, 8.0, 128.0);
        BIOME_DESERT_THRESHOLD = b.comment("Base biome temperature from which incubators spawn husks instead of zombies.")
                .defineInRange("desertTemperatureThreshold", 2.0, -2.0, 4.0);
        b.pop();

        b.push("regeneration");
        REGEN_ENABLED = b.comment("Replace natural health regeneration on Normal and Hard with the mod's own.")
                .define("enabled", true);
        REGEN_MIN_DELAY = b.comment("Ticks per half heart in the best body state.")
                .defineInRange("minDelay", 20, 1, 72000);
        REGEN_MAX_DELAY = b.comment("Ticks per half heart in the worst body state.")
                .defineInRange("maxDelay", 100, 1, 72000);
        REGEN_HP_WEIGHT = b.comment("Weight of the health fraction in the body state.")
                .defineInRange("hpWeight", 0.5, 0.0, 1.0);
        REGEN_FOOD_WEIGHT = b.comment("Weight of the food fraction in the body state.")
                .defineInRange("foodWeight", 0.5, 0.0, 1.0);
        b.pop();

        b.push("spawning");
        FRIENDLY_SPAWN_MODIFIED_ENABLED = b.comment("Let the mod's gated spawn biome modifiers add their spawns.")
                .define("friendlySpawnModifiedEnabled", true);
        // defineEnum takes only the names of the enum constants, here BASE_MOBS or ALL_HOSTILE.
        SPAWN_MOB_LIST_MODE = b.comment("BASE_MOBS: zombies, skeletons, creepers, endermen and spiders; ALL_HOSTILE: every monster.")
                .defineEnum("mobListMode", SpawnMobListMode.BASE_MOBS);
        SPAWN_EXCLUDED_MOBS = b.comment("Mobs never restricted, as \"ns:path\" or \"#ns:tag\".")
                .defineListAllowEmpty("excludedMobs", List.of(), () -> "", NewWindConfig::isString);
        SPAWN_EXTRA_MOBS = b.comment("Mobs restricted in addition, as \"ns:path\" or \"#ns:tag\".")
                .defineListAllowEmpty("extraMobs", List.of(), () -> "", NewWindConfig::isString);
        HEIGHT_SPAWN_MODE = b.comment("DISABLED, or LISTED_DIMENSIONS to apply the height rule in heightSpawnDimensions.")
                .defineEnum("heightSpawnMode", SpawnMode.LISTED_DIMENSIONS);
        HEIGHT_SPAWN_DIMENSIONS = b.comment("Dimensions, as \"ns:path\".")
                .defineListAllowEmpty("heightSpawnDimensions", List.of("minecraft:overworld"), () -> "", NewWindConfig::isString);
        SPAWN_BIOME_FILTER_ENABLED = b.comment("Limit the rules to the biomes in biomeAllowlist.")
                .define("biomeFilterEnabled", false);
        SPAWN_BIOME_ALLOWLIST = b.comment("Biomes, as \"ns:path\" or \"#ns:tag\"; empty allows all.")
                .defineListAllowEmpty("biomeAllowlist", List.of(), () -> "", NewWindConfig::isString);
        SPAWN_ALLOW_NEW_MOON = b.comment("The new moon counts as a dangerous night.")
                .define("allowNewMoon", true);
        SPAWN_ALLOWED_CUSTOM_PHASES = b.comment("Custom moon phases (for example \"bloodmoon:blood_moon\") that count as dangerous nights.")
                .defineListAllowEmpty("allowedCustomPhases", List.of(), () -> "", NewWindConfig::isString);
        b.pop();

        // Built after every section is popped, so the spec holds all values defined above.
        SERVER_SPEC = b.build();
    }

    private NewWindConfig() {}

    /** Entries are kept as written; SpawnFilters drops those that do not parse. */
    private static boolean isString(Object o) {
        // Accepts every string, including ids that do not parse; only non-strings such as
        // hand-typed numbers or tables are rejected.
        return o instanceof String;
    }

    /**
     * The legacy place is taken to be the same file name directly in the loader's config folder,
     * without the newwind subfolder that NewWind's registration path adds. If a file is there and
     * nothing is at the new place yet, it is moved to newwind/newwind-server.toml, so the loader
     * reads the old values; if both exist, the old file is left alone.
     */
    public static void migrateLegacyPathIfNeeded() {
        // The loader's config folder; both paths below hang off it.
        Path dir = FMLPaths.CONFIGDIR.get();
        Path legacy = dir.resolve("newwind-server.toml");
        Path target = dir.resolve("newwind").resolve("newwind-server.toml");
        // Stops when the legacy path is missing or not a regular file, or when anything already
        // exists at the target, so an existing new config is never overwritten.
        if (!Files.isRegularFile(legacy) || Files.exists(target)) return;
        try {
            // Creates the newwind folder first, since Files.move fails when the target's parent
            // folder is missing.
            Files.createDirectories(target.getParent());
            // Without REPLACE_EXISTING the move throws if a file appears at the target after the
            // check, which lands in the catch below.
            Files.move(legacy, target);
            LOGGER.info("[newwind] Moved {} to {}", legacy, target);
        } catch (IOException e) {
            // A failed move is only logged: the method returns normally and the legacy file stays
            // where it was.
            LOGGER.warn("[newwind] Could not move {} to {}", legacy, target, e);
        }
    }
}
