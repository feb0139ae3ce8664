// Stand-in for the loader's MobSpawnSettingsBuilder: a MobSpawnSettings.Builder started from a biome's settings.
package net.neoforged.neoforge.common.world;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class MobSpawnSettingsBuilder extends MobSpawnSettings.Builder {
    public MobSpawnSettingsBuilder(MobSpawnSettings orig) {
        for (MobCategory c : MobCategory.values()) orig.getMobs(c).forEach(w -> addSpawn(c, w.weight(), w.value()));
    }
}
