// Stand-in for the game's AdvancementProgress: which criteria of one advancement a player has.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class AdvancementProgress {
    private final Set<String> criteria;
    private final Set<String> done = new LinkedHashSet<>();
    public AdvancementProgress(Set<String> criteria) { this.criteria = criteria; }
    public boolean grantProgress(String criterion) { return criteria.contains(criterion) && done.add(criterion); }
    /**
     * Needs every criterion; the game's requirements may need just one per group.
     */
    public boolean isDone() { return !criteria.isEmpty() && done.containsAll(criteria); }
    public Iterable<String> getRemainingCriteria() { List<String> l = new ArrayList<>(criteria); l.removeAll(done); return l; }
}
