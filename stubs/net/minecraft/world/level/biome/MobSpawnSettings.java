// Stand-in for the game's MobSpawnSettings: weighted spawner lists per mob category.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.util.random.Weighted;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    public static final MobSpawnSettings EMPTY = new Builder().build();
    private final Map<MobCategory, List<Weighted<SpawnerData>>> spawners;
    MobSpawnSettings(Map<MobCategory, List<Weighted<SpawnerData>>> spawners) { this.spawners = spawners; }
    /**
     * Gives a plain list, and there is no creature generation chance or spawn cost, both of which
     * the game's settings hold.
     */
    public List<Weighted<SpawnerData>> getMobs(MobCategory category) { return spawners.getOrDefault(category, List.of()); }

    public record SpawnerData(EntityType<?> type, int minCount, int maxCount) {}

    public static class Builder {
        protected final Map<MobCategory, List<Weighted<SpawnerData>>> spawners = new EnumMap<>(MobCategory.class);
        public Builder addSpawn(MobCategory category, int weight, SpawnerData data) { spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(new Weighted<>(data, weight)); return this; }
        public MobSpawnSettings build() { Map<MobCategory, List<Weighted<SpawnerData>>> m = new EnumMap<>(MobCategory.class); spawners.forEach((c, l) -> m.put(c, List.copyOf(l))); return new MobSpawnSettings(m); }
    }
}
