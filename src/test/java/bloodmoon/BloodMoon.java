package bloodmoon;

import net.minecraft.world.level.Level;

/** Test stand-in for the optional Blood Moon mod's API that MoonPhaseCompat asks by reflection: every night is a blood moon. */
public final class BloodMoon {
    private BloodMoon() {}

    public static boolean isBloodMoon(Level level) {
        return level.getDayTime() % 24000L >= 13000L;
    }
}
