// Stand-in for the game's Brain: memories by type, some running out after a number of ticks.
package net.minecraft.world.entity.ai;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

public class Brain<E extends LivingEntity> {
    private final Map<MemoryModuleType<?>, Object> memories = new HashMap<>();
    private final Map<MemoryModuleType<?>, Long> expiries = new HashMap<>();
    public boolean hasMemoryValue(MemoryModuleType<?> type) { return memories.containsKey(type); }
    @SuppressWarnings("unchecked") public <U> Optional<U> getMemory(MemoryModuleType<U> type) { return Optional.ofNullable((U) memories.get(type)); }
    public <U> void setMemory(MemoryModuleType<U> type, U value) { expiries.remove(type); if (value == null) memories.remove(type); else memories.put(type, value); }
    public <U> void setMemoryWithExpiry(MemoryModuleType<U> type, U value, long ticks) { setMemory(type, value); expiries.put(type, ticks); }
    public void eraseMemory(MemoryModuleType<?> type) { memories.remove(type); expiries.remove(type); }
    public boolean checkMemory(MemoryModuleType<?> type, net.minecraft.world.entity.ai.memory.MemoryStatus status) {
        return switch (status) { case VALUE_PRESENT -> hasMemoryValue(type); case VALUE_ABSENT -> !hasMemoryValue(type); };
    }
    private final Map<net.minecraft.world.entity.schedule.Activity, java.util.List<com.mojang.datafixers.util.Pair<Integer, ? extends net.minecraft.world.entity.ai.behavior.BehaviorControl<? super E>>>> activities = new java.util.LinkedHashMap<>();
    private net.minecraft.world.entity.schedule.Activity activeActivity = net.minecraft.world.entity.schedule.Activity.IDLE;
    public void addActivity(net.minecraft.world.entity.schedule.Activity activity, java.util.List<? extends com.mojang.datafixers.util.Pair<Integer, ? extends net.minecraft.world.entity.ai.behavior.BehaviorControl<? super E>>> tasks) {
        java.util.List<com.mojang.datafixers.util.Pair<Integer, ? extends net.minecraft.world.entity.ai.behavior.BehaviorControl<? super E>>> l = new java.util.ArrayList<>(tasks);
        l.sort(java.util.Comparator.comparingInt(com.mojang.datafixers.util.Pair::getFirst));
        activities.put(activity, l);
    }
    /**
     * Switches whenever the activity was added, without checking the memory requirements the
     * game's brain checks before switching.
     */
    public void setActiveActivityIfPossible(net.minecraft.world.entity.schedule.Activity activity) { if (activities.containsKey(activity)) activeActivity = activity; }
    /**
     * CORE always counts as active here, while the game treats as core only the activities set
     * through setCoreActivities.
     */
    public boolean isActive(net.minecraft.world.entity.schedule.Activity activity) { return activity == activeActivity || activity == net.minecraft.world.entity.schedule.Activity.CORE; }
    public void tick(net.minecraft.server.level.ServerLevel level, E entity) {
        long time = level.getGameTime();
        activities.forEach((a, l) -> l.forEach(p -> { var b = p.getSecond(); if (b.getStatus() == net.minecraft.world.entity.ai.behavior.Behavior.Status.RUNNING) { if (isActive(a)) b.tickOrStop(level, entity, time); else b.doStop(level, entity, time); } }));
        activities.forEach((a, l) -> { if (isActive(a)) l.forEach(p -> { var b = p.getSecond(); if (b.getStatus() == net.minecraft.world.entity.ai.behavior.Behavior.Status.STOPPED) b.tryStart(level, entity, time); }); });
    }
    // Counts expiring memories down and forgets those that ran out.
    public void tick() { expiries.replaceAll((t, left) -> left - 1); expiries.entrySet().removeIf(e -> { if (e.getValue() > 0) return false; memories.remove(e.getKey()); return true; }); }
}
