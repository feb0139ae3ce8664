package com.example.newwind.data;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.attachment.PillagerRetreatState;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.illager.Pillager;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** Issue 20: the settlement alarm and config hint saved data, and the pillager retreat state attachment. */
class SavedDataTest {
    private static ServerLevel saveAndReload(ServerLevel level) {
        level.getDataStorage().saveAndJoin();
        return Launcher.start(Dist.CLIENT).level;
    }

    @Test void settlementAlarmStatesSurviveASaveAndLoad() {
        ServerLevel level = Launcher.start(Dist.CLIENT).level;
        SettlementAlarmData alarm = SettlementAlarmData.get(level);
        assertSame(alarm, SettlementAlarmData.get(level));
        Set<BlockPos> bells = Set.of(new BlockPos(1, 64, 2), new BlockPos(-5, 70, 9));
        alarm.startAlarm(3, 1000, 2000, bells, 5, 600);
        assertEquals(1600, alarm.getSecondWaveAt());
        assertEquals(1000, alarm.getNextStrikeAt());
        assertTrue(alarm.isWaveActive());
        assertTrue(alarm.isAlarmActive(1999));
        assertFalse(alarm.isAlarmActive(2000));
        for (int i = 0; i < 7; i++) alarm.consumeStrike(1000 + 20 * i, 20);
        assertEquals(0, alarm.getStrikesRemaining(), "never below zero");
        assertEquals(1140, alarm.getNextStrikeAt());
        assertFalse(alarm.isWaveActive());
        alarm.markSecondWaveStarted();
        alarm.startWave(1600, 4);
        assertTrue(alarm.isDirty());

        level = saveAndReload(level);
        assertFalse(alarm.isDirty());
        SettlementAlarmData loaded = SettlementAlarmData.get(level);
        assertNotSame(alarm, loaded);
        assertEquals(3, loaded.getFirstRingDay());
        assertEquals(-1, loaded.getSecondWaveAt());
        assertEquals(4, loaded.getStrikesRemaining());
        assertEquals(1600, loaded.getNextStrikeAt());
        assertEquals(2000, loaded.getAlarmEndsAt());
        assertEquals(bells, loaded.getAlarmedBells());

        loaded.clearAlarm();
        assertFalse(loaded.isAlarmActive(1500));
        assertEquals(3, loaded.getFirstRingDay(), "clearing leaves the first ring day");
        loaded.resetFirstRingDay();
        level = saveAndReload(level);
        SettlementAlarmData cleared = SettlementAlarmData.get(level);
        assertEquals(-1, cleared.getFirstRingDay());
        assertEquals(0, cleared.getStrikesRemaining());
        assertTrue(cleared.getAlarmedBells().isEmpty());
    }

    @Test void configHintIsMarkedOnceAndStaysShownAfterAReload() {
        ServerLevel level = Launcher.start(Dist.CLIENT).level;
        ConfigHintData hint = ConfigHintData.get(level);
        assertFalse(hint.isShown());
        level.getDataStorage().saveAndJoin();
        assertFalse(hint.isDirty());
        hint.markShown();
        assertTrue(hint.isDirty());
        level = saveAndReload(level);
        hint.markShown();
        assertFalse(hint.isDirty(), "a second mark changes nothing");
        assertTrue(ConfigHintData.get(level).isShown());
    }

    @Test void pillagerRetreatStateCountsDownAndOnlyItsCooldownIsSaved() {
        ServerLevel level = Launcher.start(Dist.CLIENT).level;
        Pillager pillager = EntityType.PILLAGER.create(level, EntitySpawnReason.SPAWNER);
        assertEquals(PillagerRetreatState.EMPTY, PillagerRetreatState.read(pillager));
        PillagerRetreatState.activateWithCooldown(pillager, 3);
        assertTrue(PillagerRetreatState.isActive(pillager));
        UUID attacker = UUID.randomUUID();
        PillagerRetreatState.markActive(pillager, attacker);
        assertEquals(new PillagerRetreatState(true, attacker.toString(), 3), PillagerRetreatState.read(pillager));
        PillagerRetreatState.decCooldown(pillager, 1);
        assertEquals(2, PillagerRetreatState.cooldown(pillager));
        PillagerRetreatState.decCooldown(pillager, 5);
        assertEquals(0, PillagerRetreatState.cooldown(pillager));
        PillagerRetreatState.setCooldown(pillager, -2);
        PillagerRetreatState.decCooldown(pillager, 1);
        assertEquals(-2, PillagerRetreatState.cooldown(pillager), "a cooldown at or below zero is left alone");
        PillagerRetreatState.clear(pillager);
        assertEquals(new PillagerRetreatState(false, "", -2), PillagerRetreatState.read(pillager));

        PillagerRetreatState.clearAndSetCooldown(pillager, 40);
        PillagerRetreatState.markActive(pillager, attacker);
        TagValueOutput out = new TagValueOutput(new CompoundTag());
        pillager.saveWithoutId(out);
        Pillager reloaded = EntityType.PILLAGER.create(level, EntitySpawnReason.LOAD);
        reloaded.load(new TagValueInput(out.buildResult()));
        assertEquals(new PillagerRetreatState(false, "", 40), PillagerRetreatState.read(reloaded));
        assertEquals(pillager.getUUID(), reloaded.getUUID());
    }
}
