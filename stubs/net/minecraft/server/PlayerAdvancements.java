// Stand-in for the game's PlayerAdvancements: one player's progress on each advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.resources.Identifier;

public class PlayerAdvancements {
    private final Map<Identifier, AdvancementProgress> progress = new HashMap<>();
    public AdvancementProgress getOrStartProgress(AdvancementHolder holder) { return progress.computeIfAbsent(holder.id(), id -> new AdvancementProgress(holder.value().criteria().keySet())); }
    /**
     * Only the criterion is recorded here. The game's award also grants the rewards once the
     * advancement completes.
     */
    public boolean award(AdvancementHolder holder, String criterion) { return getOrStartProgress(holder).grantProgress(criterion); }
}
