// Stand-in for the game's GoalSelector: each tick stops goals that may not go on, starts usable ones whose flags no more important goal holds, and ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    public void addGoal(int priority, Goal goal) { goals.add(new WrappedGoal(priority, goal)); goals.sort(Comparator.comparingInt(WrappedGoal::getPriority)); }
    public void tick() {
        for (WrappedGoal w : goals) if (w.running && !w.getGoal().canContinueToUse()) { w.running = false; w.getGoal().stop(); }
        for (WrappedGoal w : goals) {
            if (w.running || !canTakeFlags(w) || !w.getGoal().canUse()) continue;
            for (WrappedGoal o : goals) if (o.running && shareFlags(o, w)) { o.running = false; o.getGoal().stop(); }
            w.running = true;
            w.getGoal().start();
        }
        for (WrappedGoal w : goals) if (w.running) w.getGoal().tick();
    }
    private boolean canTakeFlags(WrappedGoal w) {
        for (WrappedGoal o : goals) if (o != w && o.running && shareFlags(o, w) && o.getPriority() <= w.getPriority()) return false;
        return true;
    }
    private static boolean shareFlags(WrappedGoal a, WrappedGoal b) { return a != b && !Collections.disjoint(a.getGoal().getFlags(), b.getGoal().getFlags()); }
}
