/*
 * Keeps plain static copies of server config values for per-tick code. Each field starts at its
 * spec's default, so reads before any config load get usable values, and both config events funnel
 * into one refresh that copies every field from the loaded spec; double values are narrowed to
 * float on the way.
 */
package com.example.newwind.config;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;

/**
 * Plain copies of the config values that are read every tick. They start at the config defaults
 * and are refreshed whenever the server config loads or reloads.
 */
@EventBusSubscriber(modid = "newwind")
public final class NewWindConfigCache {
    /**
     * Reading getDefault here initialises NewWindConfig first, whose static block defines every
     * value this class reads.
     */
    public static int incubatorSpawnInterval = NewWindConfig.INCUBATOR_SPAWN_INTERVAL.getDefault();
    public static int incubatorSpreadInterval = NewWindConfig.INCUBATOR_SPREAD_INTERVAL.getDefault();
    /**
     * The double is narrowed to float; 0.5 stays exact, while a value like 0.1 gets float
     * precision.
     */
    public static float incubatorSpawnChance = NewWindConfig.INCUBATOR_SPAWN_CHANCE.getDefault().floatValue();
    public static int incubatorMobCap = NewWindConfig.INCUBATOR_MOB_CAP.getDefault();
    public static int incubatorMaxBlobRadius = NewWindConfig.INCUBATOR_MAX_BLOB_RADIUS.getDefault();
    public static double incubatorMaxTentacleReach = NewWindConfig.INCUBATOR_MAX_TENTACLE_REACH.getDefault();
    public static float biomeDesertThreshold = NewWindConfig.BIOME_DESERT_THRESHOLD.getDefault().floatValue();

    public static boolean regenEnabled = NewWindConfig.REGEN_ENABLED.getDefault();
    public static int regenMinDelay = NewWindConfig.REGEN_MIN_DELAY.getDefault();
    public static int regenMaxDelay = NewWindConfig.REGEN_MAX_DELAY.getDefault();
    public static float regenHpWeight = NewWindConfig.REGEN_HP_WEIGHT.getDefault().floatValue();
    public static float regenFoodWeight = NewWindConfig.REGEN_FOOD_WEIGHT.getDefault().floatValue();

    public static boolean spawnAllowNewMoon = NewWindConfig.SPAWN_ALLOW_NEW_MOON.getDefault();

    private NewWindConfigCache() {}

    @SubscribeEvent
    public static void onLoad(ModConfigEvent.Loading event) {
        // Config events arrive for every config of the mod, so only the server spec, compared by
        // identity, triggers a copy.
        if (event.getConfig().getSpec() == NewWindConfig.SERVER_SPEC) refresh();
    }

    @SubscribeEvent
    public static void onReload(ModConfigEvent.Reloading event) {
        // Reloading fires when the loaded server config changes; the same filter applies as for
        // Loading.
        if (event.getConfig().getSpec() == NewWindConfig.SERVER_SPEC) refresh();
    }

    /**
     * Called only from the two handlers above, after the server spec has loaded or reloaded, so
     * each get() reads a loaded value.
     */
    private static void refresh() {
        incubatorSpawnInterval = NewWindConfig.INCUBATOR_SPAWN_INTERVAL.get();
        incubatorSpreadInterval = NewWindConfig.INCUBATOR_SPREAD_INTERVAL.get();
        incubatorSpawnChance = NewWindConfig.INCUBATOR_SPAWN_CHANCE.get().floatValue();
        incubatorMobCap = NewWindConfig.INCUBATOR_MOB_CAP.get();
        incubatorMaxBlobRadius = NewWindConfig.INCUBATOR_MAX_BLOB_RADIUS.get();
        incubatorMaxTentacleReach = NewWindConfig.INCUBATOR_MAX_TENTACLE_REACH.get();
        biomeDesertThreshold = NewWindConfig.BIOME_DESERT_THRESHOLD.get().floatValue();
        regenEnabled = NewWindConfig.REGEN_ENABLED.get();
        regenMinDelay = NewWindConfig.REGEN_MIN_DELAY.get();
        regenMaxDelay = NewWindConfig.REGEN_MAX_DELAY.get();
        regenHpWeight = NewWindConfig.REGEN_HP_WEIGHT.get().floatValue();
        regenFoodWeight = NewWindConfig.REGEN_FOOD_WEIGHT.get().floatValue();
        spawnAllowNewMoon = NewWindConfig.SPAWN_ALLOW_NEW_MOON.get();
    }
}
