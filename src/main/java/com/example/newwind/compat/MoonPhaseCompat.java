package com.example.newwind.compat;

import com.example.newwind.util.MoonPhaseHelper;

import java.lang.reflect.Method;

import net.minecraft.world.level.Level;

/**
 * Custom moon phase checks of optional mods, registered in common setup only when the mod is
 * loaded. Each asks the mod's API by reflection, so none of them is a compile-time dependency;
 * a missing class or method, or a call that fails, counts as "not active".
 */
public final class MoonPhaseCompat {
    private static final Class<?>[] LEVEL_ARG = {Level.class};
    private static final Method[] SERENE_SEASONS = new Method[1];
    private static final Method[] MYSTICAL_WORLD = new Method[1];
    private static final Method[] ENHANCED_CELESTIALS = new Method[1];
    private static final Method[] BLOOD_MOON = new Method[1];

    private MoonPhaseCompat() {}

    public static boolean sereneSeasonsBloodMoon(Level level) {
        return MoonPhaseHelper.invokeStaticBoolean(SERENE_SEASONS, "sereneseasons.api.season.SeasonHelper",
                "isBloodMoon", LEVEL_ARG, level).orElse(false);
    }

    public static boolean mysticalWorldEnchantMoon(Level level) {
        return MoonPhaseHelper.invokeStaticBoolean(MYSTICAL_WORLD, "epicsquid.mysticalworld.MysticalWorld",
                "isEnchantMoon", LEVEL_ARG, level).orElse(false);
    }

    public static boolean enhancedCelestialsBloodMoon(Level level) {
        return MoonPhaseHelper.invokeStaticBoolean(ENHANCED_CELESTIALS, "dev.corgitaco.enhancedcelestials.api.EnhancedCelestialsAPI",
                "isBloodMoon", LEVEL_ARG, level).orElse(false);
    }

    public static boolean bloodMoonModNight(Level level) {
        return MoonPhaseHelper.invokeStaticBoolean(BLOOD_MOON, "bloodmoon.BloodMoon",
                "isBloodMoon", LEVEL_ARG, level).orElse(false);
    }
}
