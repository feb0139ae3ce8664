/*
 * Persists the state of a timed bell alarm in a level's saved data. startAlarm records the ringing
 * bells, the end time and the first wave, and schedules a second wave. Each consumeStrike call
 * counts a wave down and pushes the next strike later. markSecondWaveStarted and clearAlarm retire
 * pending work. Time fields use -1 to mean unset, and firstRingDay is kept separately from the
 * rest so it outlives clearAlarm.
 */
package com.example.newwind.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class SettlementAlarmData extends SavedData {
    private static final String NAME = "newwind_settlement_alarm";

    /**
     * Absent keys decode to the same sentinels the fields start with: -1 for times, 0 strikes and
     * no bells. The bell set is copied into a list for encoding, so saved bell order is not fixed.
     */
    public static final Codec<SettlementAlarmData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.LONG.optionalFieldOf("FirstRingDay", -1L).forGetter(data -> data.firstRingDay),
            Codec.LONG.optionalFieldOf("SecondWaveAt", -1L).forGetter(data -> data.secondWaveAt),
            Codec.INT.optionalFieldOf("StrikesRemaining", 0).forGetter(data -> data.strikesRemaining),
            Codec.LONG.optionalFieldOf("NextStrikeAt", -1L).forGetter(data -> data.nextStrikeAt),
            Codec.LONG.optionalFieldOf("AlarmEndsAt", -1L).forGetter(data -> data.alarmEndsAt),
            BlockPos.CODEC.listOf().optionalFieldOf("Bells", List.of()).forGetter(data -> List.copyOf(data.alarmedBells))
    ).apply(instance, SettlementAlarmData::new));

    public static final SavedDataType<SettlementAlarmData> TYPE = new SavedDataType<>(NAME, SettlementAlarmData::new, CODEC, null);

    private long firstRingDay = -1L;
    private long secondWaveAt = -1L;
    private int strikesRemaining = 0;
    private long nextStrikeAt = -1L;
    private long alarmEndsAt = -1L;
    /**
     * getAlarmedBells hands out this live set, so changes made through it are saved only if
     * something else marks the data dirty.
     */
    private final Set<BlockPos> alarmedBells = new HashSet<>();

    public SettlementAlarmData() {
    }

    public SettlementAlarmData(long firstRingDay,
                               long secondWaveAt,
                               int strikesRemaining,
                               long nextStrikeAt,
                               long alarmEndsAt,
                               List<BlockPos> bells) {
        this.firstRingDay = firstRingDay;
        this.secondWaveAt = secondWaveAt;
        this.strikesRemaining = strikesRemaining;
        this.nextStrikeAt = nextStrikeAt;
        this.alarmEndsAt = alarmEndsAt;
        this.alarmedBells.addAll(bells);
    }

    public static SettlementAlarmData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public long getFirstRingDay() {
        return this.firstRingDay;
    }

    public long getSecondWaveAt() {
        return this.secondWaveAt;
    }

    public int getStrikesRemaining() {
        return this.strikesRemaining;
    }

    public long getNextStrikeAt() {
        return this.nextStrikeAt;
    }

    public long getAlarmEndsAt() {
        return this.alarmEndsAt;
    }

    public Set<BlockPos> getAlarmedBells() {
        return this.alarmedBells;
    }

    /**
     * The > 0 test keeps the -1 sentinel from counting as active. With alarmEndsAt 1200, game time
     * 1199 is active and 1200 is not.
     */
    public boolean isAlarmActive(long gameTime) {
        return this.alarmEndsAt > 0 && gameTime < this.alarmEndsAt;
    }

    public boolean isWaveActive() {
        return this.strikesRemaining > 0;
    }

    /**
     * The first wave starts at gameTime, so its first strike is due immediately. With gameTime
     * 1000 and secondWaveDelay 600, the second wave is due at 1600. Any earlier bell set is
     * replaced rather than merged.
     */
    public void startAlarm(long currentDay, long gameTime, long endTime, Set<BlockPos> bells, int strikesPerWave, long secondWaveDelay) {
        this.firstRingDay = currentDay;
        this.alarmEndsAt = endTime;
        this.alarmedBells.clear();
        this.alarmedBells.addAll(bells);
        startWave(gameTime, strikesPerWave);
        this.secondWaveAt = gameTime + secondWaveDelay;
        this.setDirty();
    }

    public void startWave(long gameTime, int strikes) {
        this.strikesRemaining = strikes;
        this.nextStrikeAt = gameTime;
        this.setDirty();
    }

    /**
     * The count is clamped at 0, so extra calls never go negative. With 3 strikes left, gameTime
     * 1000 and interval 20, this leaves 2 strikes with the next one due at 1020.
     */
    public void consumeStrike(long gameTime, long strikeInterval) {
        this.strikesRemaining = Math.max(0, this.strikesRemaining - 1);
        this.nextStrikeAt = gameTime + strikeInterval;
        this.setDirty();
    }

    public void markSecondWaveStarted() {
        // Resetting to -1 means a check against secondWaveAt cannot start the second wave twice.
        this.secondWaveAt = -1L;
        this.setDirty();
    }

    public void resetFirstRingDay() {
        // The data is marked dirty only when the day actually changes.
        if (this.firstRingDay != -1L) {
            this.firstRingDay = -1L;
            this.setDirty();
        }
    }

    /**
     * firstRingDay is left untouched here; only resetFirstRingDay clears it.
     */
    public void clearAlarm() {
        this.alarmEndsAt = -1L;
        this.secondWaveAt = -1L;
        this.strikesRemaining = 0;
        this.nextStrikeAt = -1L;
        this.alarmedBells.clear();
        this.setDirty();
    }
}
