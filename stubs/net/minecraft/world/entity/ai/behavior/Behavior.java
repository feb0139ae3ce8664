// Stand-in for the game's Behavior: starts when its memory conditions and extra checks hold, runs until its time is up or it can no longer be used.
package net.minecraft.world.entity.ai.behavior;

import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

public abstract class Behavior<E extends LivingEntity> implements BehaviorControl<E> {
    private final Map<MemoryModuleType<?>, MemoryStatus> entryCondition;
    private final int minDuration, maxDuration;
    private Status status = Status.STOPPED;
    private long endTimestamp;
    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int duration) { this(entryCondition, duration, duration); }
    public Behavior(Map<MemoryModuleType<?>, MemoryStatus> entryCondition, int minDuration, int maxDuration) { this.entryCondition = entryCondition; this.minDuration = minDuration; this.maxDuration = maxDuration; }
    @Override public Status getStatus() { return status; }
    @Override public final boolean tryStart(ServerLevel level, E entity, long gameTime) {
        if (!entryCondition.entrySet().stream().allMatch(e -> entity.getBrain().checkMemory(e.getKey(), e.getValue())) || !checkExtraStartConditions(level, entity)) return false;
        status = Status.RUNNING;
        endTimestamp = gameTime + minDuration + (maxDuration > minDuration ? level.getRandom().nextInt(maxDuration + 1 - minDuration) : 0);
        start(level, entity, gameTime);
        return true;
    }
    @Override public final void tickOrStop(ServerLevel level, E entity, long gameTime) {
        if (!timedOut(gameTime) && canStillUse(level, entity, gameTime)) tick(level, entity, gameTime); else doStop(level, entity, gameTime);
    }
    @Override public final void doStop(ServerLevel level, E entity, long gameTime) { status = Status.STOPPED; stop(level, entity, gameTime); }
    protected void start(ServerLevel level, E entity, long gameTime) {}
    protected void tick(ServerLevel level, E entity, long gameTime) {}
    protected void stop(ServerLevel level, E entity, long gameTime) {}
    protected boolean canStillUse(ServerLevel level, E entity, long gameTime) { return false; }
    protected boolean timedOut(long gameTime) { return gameTime > endTimestamp; }
    protected boolean checkExtraStartConditions(ServerLevel level, E entity) { return true; }

    public enum Status { STOPPED, RUNNING }
}
