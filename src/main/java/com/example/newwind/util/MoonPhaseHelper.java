package com.example.newwind.util;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

/** 按游戏 day time 计算 8 阶段一月周期的主月相（0=满月 … 4=新月）。 */
public final class MoonPhaseHelper {

    /** 8 主月相常量 */
    public static final int FULL_MOON      = 0;
    public static final int WANING_GIBBOUS = 1;
    public static final int LAST_QUARTER   = 2;
    public static final int WANING_CRESCENT = 3;
    public static final int NEW_MOON       = 4;
    public static final int WAXING_CRESCENT = 5;
    public static final int FIRST_QUARTER   = 6;
    public static final int WAXING_GIBBOUS  = 7;

    private MoonPhaseHelper() {}

    /** 返回 8 主月相 index（0=满月…4=新月…7=盈凸月） */
    public static int getPhase(Level level) {
        // Java's % keeps the sign, so this gives 0..7 only for non-negative day time. Example:
        // 100000 / 24000 = 4 gives NEW_MOON, and 200000 / 24000 = 8 wraps to 0, FULL_MOON.
        return (int) ((level.getDayTime() / 24000L) % 8L);
    }

    /** 主月相 == 新月 (4) */
    public static boolean isNewMoon(Level level) {
        return getPhase(level) == NEW_MOON;
    }

    /** 主月相 == 满月 (0) */
    public static boolean isFullMoon(Level level) {
        return getPhase(level) == FULL_MOON;
    }

    /**
     * 当前处于增月阶段（新月→满月之间的半月）。
     * 阶段 0（满月）到 4（新月）为减月（waning），阶段 5（峨眉月）到 7（盈凸月）为增月（waxing）。
     * 阶段 0（满月）也计入增月。
     */
    public static boolean isWaxing(Level level) {
        int p = getPhase(level);
        // FULL_MOON counts as waxing here, so this is not the negation of any waning check. Phases
        // 1 to 4 return false.
        return p == FULL_MOON || p >= WAXING_CRESCENT;
    }

    /**
     * 注册自定义月相条件。
     *
     * @param key        条件 key
     * @param requiredMod 必须加载的外部 mod ID（为空则不限）；mod 未加载时跳过
     * @param check      月相判断函数
     */
    public static void registerCustomPhase(String key, String requiredMod,
                                           java.util.function.Predicate<Level> check) {
        // When the required mod is not loaded, the key is never stored, so isCustomPhaseActive
        // returns false for it. Registering the same key again replaces the earlier predicate.
        if (!requiredMod.isEmpty() && !ModList.get().isLoaded(requiredMod)) return;
        CUSTOM_PHASES.put(key, check);
    }

    /**
     * 查询自定义月相条件是否成立。
     * 未注册的 key 或 mod 未安装时返回 false。
     */
    public static boolean isCustomPhaseActive(Level level, String key) {
        java.util.function.Predicate<Level> fn = CUSTOM_PHASES.get(key);
        return fn != null && fn.test(level);
    }

    private static final java.util.Map<String, java.util.function.Predicate<Level>> CUSTOM_PHASES = new java.util.HashMap<>();

    /**
     * 反射调用外部 mod 的静态 boolean 方法。
     *
     * @param methodCache 单槽 cache；调用方持有并管理
     * @param className   外部 mod 类全名
     * @param methodName  方法名
     * @param paramTypes  参数类型数组
     * @param args        实参
     * @return 调用结果；失败返回 Optional.empty()
     */
    public static Optional<Boolean> invokeStaticBoolean(Method[] methodCache, String className,
                                                        String methodName, Class<?>[] paramTypes,
                                                        Object... args) {
        // The caller keeps one slot per target method. null means the method has not been looked
        // up yet, and ABSENT means the lookup failed.
        Method m = methodCache[0];
        if (m == ABSENT) return Optional.empty();
        if (m == null) {
            try {
                Class<?> cls = Class.forName(className);
                m = cls.getMethod(methodName, paramTypes);
                methodCache[0] = m;
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // A failed lookup is remembered, so later calls return empty without trying
                // reflection again.
                methodCache[0] = ABSENT;
                return Optional.empty();
            }
        }
        // Failures during the call are not cached and are tried again on every call. A result that
        // is not a Boolean also gives empty.
        try {
            Object r = m.invoke(null, args);
            if (r instanceof Boolean b) return Optional.of(b);
        } catch (Throwable ignored) {}
        return Optional.empty();
    }

    // 哨兵值：标记方法查找已失败
    private static final Method ABSENT;
    static {
        Method m = null;
        try { m = Object.class.getDeclaredMethod("hashCode"); } catch (NoSuchMethodException ignored) {}
        ABSENT = m;
    }
}
