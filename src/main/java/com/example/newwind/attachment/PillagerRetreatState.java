/*
 * Per-pillager retreat state kept as an entity data attachment: whether a retreat is active, the
 * attacker's UUID as a string, and a cooldown counter. Only cooldown goes through CODEC, so a
 * decoded state always comes back inactive with an empty attacker. The static helpers read the
 * attachment, build an updated immutable record and write it back, some of them skipping the write
 * when nothing would change.
 */
package com.example.newwind.attachment;

import com.mojang.serialization.Codec;

import java.util.UUID;

import net.minecraft.world.entity.monster.illager.Pillager;

public record PillagerRetreatState(boolean active, String attacker, int cooldown) {

    /**
     * Default state: inactive, empty attacker string, zero cooldown.
     */
    public static final PillagerRetreatState EMPTY = new PillagerRetreatState(false, "", 0);

    public static final Codec<PillagerRetreatState> CODEC =
            Codec.INT.xmap(cooldownValue -> new PillagerRetreatState(false, "", cooldownValue), PillagerRetreatState::cooldown);

    /**
     * Each with-method returns this same instance when the value already matches, so no new record
     * is built.
     */
    public PillagerRetreatState withActive(boolean newActive) {
        return newActive == active ? this : new PillagerRetreatState(newActive, attacker, cooldown);
    }

    public PillagerRetreatState withAttacker(String newAttacker) {
        return newAttacker.equals(attacker) ? this : new PillagerRetreatState(active, newAttacker, cooldown);
    }

    public PillagerRetreatState withCooldown(int newCooldown) {
        return newCooldown == cooldown ? this : new PillagerRetreatState(active, attacker, newCooldown);
    }

    public PillagerRetreatState cleared() {
        // active/attacker는 비우고 cooldown은 보존
        return new PillagerRetreatState(false, "", cooldown);
    }

    public static PillagerRetreatState read(Pillager p) {
        return p.getData(ModAttachments.PILLAGER_RETREAT_STATE.get());
    }

    public static int cooldown(Pillager p) {
        return read(p).cooldown();
    }

    public static boolean isActive(Pillager p) {
        return read(p).active();
    }

    public static String attacker(Pillager p) {
        return read(p).attacker();
    }

    public static void setCooldown(Pillager p, int newCooldown) {
        PillagerRetreatState s = read(p);
        if (s.cooldown() == newCooldown) return;
        p.setData(ModAttachments.PILLAGER_RETREAT_STATE.get(), s.withCooldown(newCooldown));
    }

    /**
     * Counts down without going below zero: cooldown 3 with amount 5 becomes 0, and a cooldown
     * already at 0 or below is left alone.
     */
    public static void decCooldown(Pillager p, int amount) {
        int currentCooldown = cooldown(p);
        if (currentCooldown <= 0) return;
        setCooldown(p, Math.max(0, currentCooldown - amount));
    }

    /**
     * Starts a retreat against the given attacker while keeping the current cooldown.
     */
    public static void markActive(Pillager p, UUID attackerUuid) {
        p.setData(ModAttachments.PILLAGER_RETREAT_STATE.get(),
                new PillagerRetreatState(true, attackerUuid.toString(), cooldown(p)));
    }

    public static void clear(Pillager p) {
        PillagerRetreatState s = read(p);
        if (!s.active() && s.attacker().isEmpty()) return;
        p.setData(ModAttachments.PILLAGER_RETREAT_STATE.get(), s.cleared());
    }

    /**
     * Unlike clear, always writes and replaces the cooldown too.
     */
    public static void clearAndSetCooldown(Pillager p, int newCooldown) {
        p.setData(ModAttachments.PILLAGER_RETREAT_STATE.get(),
                new PillagerRetreatState(false, "", newCooldown));
    }

    /**
     * Reactivates with a new cooldown but keeps whatever attacker was stored, which may be empty.
     */
    public static void activateWithCooldown(Pillager p, int newCooldown) {
        PillagerRetreatState s = read(p);
        p.setData(ModAttachments.PILLAGER_RETREAT_STATE.get(),
                new PillagerRetreatState(true, s.attacker(), newCooldown));
    }
}
