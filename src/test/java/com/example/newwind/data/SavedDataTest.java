/*
 * Checks that the settlement alarm data, the config hint data and the mob attachments keep their
 * values across a save and load. saveAndReload waits for the data storage to write and then starts
 * a new launcher level, so a later get reads what was saved instead of the object held in memory.
 * The attachment test instead saves one pillager into an in-memory tag and loads that tag into a
 * second pillager, to see which values are kept.
 */
package com.example.newwind.data;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.attachment.PillagerRetreatState;
import java.util.Set;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.illager.Pillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** Issue 20: the settlement alarm and config hint saved data, and the mob attachments (pillager retreat state, infection, holstered weapons). */
class SavedDataTest {
    /**
     * saveAndJoin waits until the storage has finished writing, so the newly started level reads
     * the saved state.
     */
    private static ServerLevel saveAndReload(ServerLevel level) {
        level.getDataStorage().saveAndJoin();
        return Launcher.start(Dist.CLIENT).level;
    }

    @Test void settlementAlarmStatesSurviveASaveAndLoad() {
        ServerLevel level = Launcher.start(Dist.CLIENT).level;
        SettlementAlarmData alarm = SettlementAlarmData.get(level);
        Set<BlockPos> bells = Set.of(new BlockPos(1, 64, 2), new BlockPos(-5, 70, 9));
        alarm.startAlarm(3, 1000, 2000, bells, 2, 600);
        // The alarm counts as active strictly before its end tick: 1999 is active and 2000 is not.
        assertTrue(alarm.isWaveActive() && alarm.isAlarmActive(1999) && !alarm.isAlarmActive(2000));
        // Four strikes 20 ticks apart from tick 1000 use up more strikes than the wave holds; the
        // remaining count stops at 0 instead of going negative.
        for (int i = 0; i < 4; i++) alarm.consumeStrike(1000 + 20 * i, 20);
        assertFalse(alarm.isWaveActive());
        assertEquals(0, alarm.getStrikesRemaining(), "a strike past the last is clamped");
        // Marks the second wave as started before a new wave begins at tick 1600 with four
        // strikes, which sets the values the reload must keep.
        alarm.markSecondWaveStarted();
        alarm.startWave(1600, 4);
        level = saveAndReload(level);
        SettlementAlarmData loaded = SettlementAlarmData.get(level);
        assertNotSame(alarm, loaded);
        // Five values are compared as one list of longs, with the strike count widened: first ring
        // day 3, second-wave time -1 after markSecondWaveStarted, four strikes and next strike at
        // 1600 from startWave, and alarm end 2000 from startAlarm.
        assertEquals(java.util.List.of(3L, -1L, 4L, 1600L, 2000L), java.util.List.of(loaded.getFirstRingDay(), loaded.getSecondWaveAt(), (long) loaded.getStrikesRemaining(), loaded.getNextStrikeAt(), loaded.getAlarmEndsAt()));
        assertEquals(bells, loaded.getAlarmedBells());
        loaded.clearAlarm();
        assertEquals(3, loaded.getFirstRingDay(), "clearing keeps the first ring day");
        // Only resetFirstRingDay sets the first ring day to -1; after another save and load the
        // end tick is also -1 and no bells remain.
        loaded.resetFirstRingDay();
        SettlementAlarmData cleared = SettlementAlarmData.get(saveAndReload(level));
        assertTrue(cleared.getFirstRingDay() == -1 && cleared.getAlarmEndsAt() == -1 && cleared.getAlarmedBells().isEmpty());
    }

    @Test void configHintIsDirtyOnlyWhenFirstShownAndStaysShown() {
        ServerLevel level = Launcher.start(Dist.CLIENT).level;
        ConfigHintData hint = ConfigHintData.get(level);
        assertFalse(hint.isShown());
        // Saving first clears any dirty flag, so the isDirty check below reflects only the call to
        // markShown.
        level.getDataStorage().saveAndJoin();
        hint.markShown();
        assertTrue(hint.isDirty());
        level = saveAndReload(level);
        // This object was written by the save and is already shown, so marking it again must not
        // set it dirty.
        hint.markShown();
        assertFalse(hint.isDirty());
        assertTrue(ConfigHintData.get(level).isShown());
    }

    @Test void retreatStateCountsDownAndOnlyTheCooldownIsSavedWithTheOtherAttachments() {
        ServerLevel level = Launcher.start(Dist.CLIENT).level;
        Pillager pillager = EntityType.PILLAGER.create(level, EntitySpawnReason.SPAWNER);
        // Starts with a cooldown of 3; taking 5 from it floors it at 0 while the pillager stays
        // active.
        PillagerRetreatState.activateWithCooldown(pillager, 3);
        PillagerRetreatState.markActive(pillager, UUID.randomUUID());
        PillagerRetreatState.decCooldown(pillager, 5);
        assertTrue(PillagerRetreatState.isActive(pillager));
        assertEquals(0, PillagerRetreatState.cooldown(pillager));
        // With the cooldown already 0, clearing leaves exactly the EMPTY state.
        PillagerRetreatState.clear(pillager);
        assertEquals(PillagerRetreatState.EMPTY, PillagerRetreatState.read(pillager));
        // Sets a cooldown of 40 and then an active flag with a random id, so the saved state has
        // values that loading may drop.
        PillagerRetreatState.clearAndSetCooldown(pillager, 40);
        PillagerRetreatState.markActive(pillager, UUID.randomUUID());
        pillager.setData(ModAttachments.IS_INFECTED.get(), true);
        pillager.setData(ModAttachments.SECONDARY_WEAPON.get(), new ItemStack(Items.GOLDEN_SWORD));
        pillager.setData(ModAttachments.PILLAGER_SECONDARY_WEAPON.get(), ItemStack.EMPTY);
        // Writes the pillager's data, without its type id, into an in-memory tag.
        TagValueOutput out = new TagValueOutput(new CompoundTag());
        pillager.saveWithoutId(out);
        Pillager reloaded = EntityType.PILLAGER.create(level, EntitySpawnReason.LOAD);
        // A bow is placed in the fresh pillager's holster first, so the check below shows that the
        // saved empty holster overwrites it on load.
        reloaded.setData(ModAttachments.PILLAGER_SECONDARY_WEAPON.get(), new ItemStack(Items.BOW));
        reloaded.load(new TagValueInput(out.buildResult()));
        // Only the cooldown of 40 comes back; the active flag and id return as false and the empty
        // string.
        assertEquals(new PillagerRetreatState(false, "", 40), PillagerRetreatState.read(reloaded));
        assertTrue(reloaded.getData(ModAttachments.IS_INFECTED.get()));
        assertTrue(reloaded.getData(ModAttachments.SECONDARY_WEAPON.get()).is(Items.GOLDEN_SWORD));
        assertTrue(reloaded.getData(ModAttachments.PILLAGER_SECONDARY_WEAPON.get()).isEmpty(), "the saved empty holster is loaded too");
        // Clearing the first pillager removes its active flag and id but keeps the cooldown of 40.
        PillagerRetreatState.clear(pillager);
        assertEquals(new PillagerRetreatState(false, "", 40), PillagerRetreatState.read(pillager), "clearing keeps the cooldown");
    }
}
