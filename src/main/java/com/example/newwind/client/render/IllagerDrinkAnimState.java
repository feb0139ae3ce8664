package com.example.newwind.client.render;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.world.entity.monster.illager.AbstractIllager;

/**
 * Client-side state for the multi-frame drink animation played by illagers. Remembers,
 * per entity id, the tick at which the current drink session started so the animation
 * can be driven by elapsed time.
 *
 * <p>Each entity gets a {@link State} entry when the first frame of a new drink session
 * is seen. Subsequent frames compute elapsed time as
 * {@code (tickCount - startTick) + partialTick}. Stale entries are pruned periodically
 * (every 1024 calls, by idle ticks of game time) so the map does not leak across entity churn.
 */
public final class IllagerDrinkAnimState {

    /** Gap (in ticks) after which a re-seen entity is treated as a fresh drink session. */
    private static final int RESET_GAP_TICKS = 2;

    /** Bit mask on the call counter; cleanup runs every 1024 calls. */
    private static final int CLEANUP_PERIOD_MASK = 1023;

    /** Entries not seen for more than this many ticks are pruned during cleanup. */
    private static final int CLEANUP_IDLE_TICKS = 40;

    /**
     * One map shared by every illager, keyed by entity id. It is read and written only from
     * elapsed().
     */
    private static final Map<Integer, State> STATES = new HashMap<>();
    private static int cleanupCounter = 0;

    private IllagerDrinkAnimState() {}

    private static final class State {
        final int startTick;
        int lastSeenTick;
        /** Level game time of the last call: one clock for all entities, unlike tickCount. */
        long lastSeenTime;

        State(int tick) {
            this.startTick = tick;
            this.lastSeenTick = tick;
        }
    }

    /**
     * Returns the ticks (plus partial tick) elapsed since the entity's current drink
     * session started. A session starts when the entity is first seen or was not seen
     * for more than {@link #RESET_GAP_TICKS} ticks.
     */
    public static float elapsed(AbstractIllager entity, float partialTick) {
        int id = entity.getId();
        int now = entity.tickCount;

        State s = STATES.get(id);
        // The gap must exceed 2 ticks. Example: last seen at 100, then seen at 103 starts a new
        // session; seen at 102 continues the old one.
        if (s == null || now - s.lastSeenTick > RESET_GAP_TICKS) {
            // New session: start counting from this tick.
            s = new State(now);
            STATES.put(id, s);
        } else {
            // Several frames within the same tick only refresh lastSeenTick; startTick never moves
            // within a session.
            s.lastSeenTick = now;
        }
        s.lastSeenTime = entity.level().getGameTime();

        // Periodic cleanup of long-idle entries.
        if ((++cleanupCounter & CLEANUP_PERIOD_MASK) == 0) {
            long cutoff = s.lastSeenTime - CLEANUP_IDLE_TICKS;
            Iterator<Map.Entry<Integer, State>> it = STATES.entrySet().iterator();
            while (it.hasNext()) {
                if (it.next().getValue().lastSeenTime < cutoff) it.remove();
            }
        }

        // Example: session started at tick 100, now 105, partialTick 0.25 gives 5.25.
        return (now - s.startTick) + partialTick;
    }
}
