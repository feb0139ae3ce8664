/*
 * Exercises MoonPhaseHelper against a started client-side level. It covers phase numbers read from
 * the day time, the new-moon checks, and custom phases that count only with both a loaded mod and
 * a true predicate. It also covers the phase that common setup registers for the one optional mod
 * marked as loaded, and the reflective Boolean call helper. The system property is set in a static
 * initializer so it is in place before any Launcher.start in this class.
 */
package com.example.newwind.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.newwind.compat.MoonPhaseCompat;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Optional;
import java.util.stream.LongStream;

import net.minecraft.server.level.ServerLevel;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

class MoonPhaseHelperTest {
    // The Blood Moon mod counts as loaded (its API: the test's bloodmoon.BloodMoon); the other three optional mods are absent.
    static { System.setProperty("standin.mods", "bloodmoon"); }

    @Test
    void phasesFromTheDayTimeAndCustomPhases() {
        ServerLevel level = Launcher.start(Dist.CLIENT).level;
        // A day is 24000 ticks, so these times fall on days 0, 1, 4 (18000 ticks in), 7 and 8. The
        // expected phases 0, 1, 4, 7, 0 show the phase is the day number modulo 8, wrapping back
        // to 0 at day 8.
        assertEquals(List.of(0, 1, 4, 7, 0), LongStream.of(0, 24000, 4 * 24000 + 18000, 7 * 24000, 8 * 24000).mapToObj(t -> {
            level.setDayTime(t);
            return MoonPhaseHelper.getPhase(level);
        }).toList());
        // Day 4 is phase 4, which the next line expects to be the new moon, neither full nor
        // waxing.
        level.setDayTime(4 * 24000L);
        assertTrue(MoonPhaseHelper.isNewMoon(level) && !MoonPhaseHelper.isFullMoon(level) && !MoonPhaseHelper.isWaxing(level));

        // A custom phase counts only when registered (its mod loaded) and active.
        MoonPhaseHelper.registerCustomPhase("newwind_test:absent_moon", "absentmod", l -> true);
        // Registered under "minecraft", which counts as loaded; its predicate is true from tick
        // 13000 of each day onward.
        MoonPhaseHelper.registerCustomPhase("newwind_test:late_moon", "minecraft", l -> l.getDayTime() % 24000L >= 13000L);
        assertFalse(MoonPhaseHelper.isCustomPhaseActive(level, "newwind_test:absent_moon") || MoonPhaseHelper.isCustomPhaseActive(level, "newwind_test:unknown"));
        // The day time is still 4 * 24000, which is tick 0 of that day and below 13000, so the
        // predicate gives false.
        assertFalse(MoonPhaseHelper.isCustomPhaseActive(level, "newwind_test:late_moon"));
        level.setDayTime(14000L);
        assertTrue(MoonPhaseHelper.isCustomPhaseActive(level, "newwind_test:late_moon"));
    }

    @Test
    void commonSetupRegistersTheLoadedModsPhaseAndReflectionFailsSafely() {
        ServerLevel level = Launcher.start(Dist.CLIENT).level;
        // The blood-moon phase reads true at tick 14000 and false at tick 1000 below, so its check
        // follows the time of day.
        level.setDayTime(14000L);
        assertTrue(MoonPhaseHelper.isCustomPhaseActive(level, "bloodmoon:blood_moon"));
        // None of these mods is listed in standin.mods, so the registered phase and each direct
        // compat check stay false.
        assertFalse(MoonPhaseHelper.isCustomPhaseActive(level, "sereneseasons:blood_moon") || MoonPhaseCompat.sereneSeasonsBloodMoon(level)
                || MoonPhaseCompat.mysticalWorldEnchantMoon(level) || MoonPhaseCompat.enhancedCelestialsBloodMoon(level));
        level.setDayTime(1000L);
        assertFalse(MoonPhaseHelper.isCustomPhaseActive(level, "bloodmoon:blood_moon"));

        // A call that throws or gives no Boolean is empty and tried again; a failed lookup is remembered.
        Method[] slot = new Method[1];
        // One Method slot is shared by the next three calls. Objects.requireNonNull returns its
        // argument, so the call's result is whatever value is passed.
        Class<?>[] arg = {Object.class};
        // A null argument makes requireNonNull throw, which gives empty.
        assertEquals(Optional.empty(), MoonPhaseHelper.invokeStaticBoolean(slot, "java.util.Objects", "requireNonNull", arg, (Object) null));
        // A String comes back rather than a Boolean, so the result is empty again.
        assertEquals(Optional.empty(), MoonPhaseHelper.invokeStaticBoolean(slot, "java.util.Objects", "requireNonNull", arg, "yes"));
        // Boolean.TRUE comes back as Optional.of(true), showing that the slot still works after
        // the two failed calls.
        assertEquals(Optional.of(true), MoonPhaseHelper.invokeStaticBoolean(slot, "java.util.Objects", "requireNonNull", arg, Boolean.TRUE));
        Method[] missing = new Method[1];
        assertEquals(Optional.empty(), MoonPhaseHelper.invokeStaticBoolean(missing, "absent.Api", "isMoon", arg, Boolean.TRUE));
        // This uses the same slot as the failed lookup of absent.Api, now naming a real class and
        // method, yet the result is still empty.
        assertEquals(Optional.empty(), MoonPhaseHelper.invokeStaticBoolean(missing, "java.util.Objects", "requireNonNull", arg, Boolean.TRUE));
    }
}
