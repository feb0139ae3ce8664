// Stand-in for the loader's ModifiableBiomeInfo: a biome's original info and the info after the biome modifiers ran.
package net.neoforged.neoforge.common.world;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class ModifiableBiomeInfo {
    private final BiomeInfo original;
    private BiomeInfo modified;
    public ModifiableBiomeInfo(BiomeInfo original) { this.original = original; }
    public BiomeInfo get() { return modified != null ? modified : original; }
    public void applyBiomeModifiers(Holder<Biome> biome, List<BiomeModifier> modifiers) {
        BiomeInfo.Builder builder = new BiomeInfo.Builder(original);
        for (BiomeModifier.Phase phase : BiomeModifier.Phase.values()) for (BiomeModifier m : modifiers) m.modify(biome, phase, builder);
        modified = builder.build();
    }

    /**
     * Holds only mob spawn settings, unlike NeoForge's BiomeInfo, which also holds climate,
     * effects and generation settings.
     */
    public record BiomeInfo(MobSpawnSettings mobSpawnSettings) {
        public static class Builder {
            private final MobSpawnSettingsBuilder mobSpawnSettings;
            Builder(BiomeInfo from) { mobSpawnSettings = new MobSpawnSettingsBuilder(from.mobSpawnSettings()); }
            public MobSpawnSettingsBuilder getMobSpawnSettings() { return mobSpawnSettings; }
            public BiomeInfo build() { return new BiomeInfo(mobSpawnSettings.build()); }
        }
    }
}
