// Stand-in for the game's Biome: a base temperature and mob spawn settings that biome modifiers may change.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryCodecs;
import net.neoforged.neoforge.common.world.ModifiableBiomeInfo;

public class Biome {
    public static final Codec<HolderSet<Biome>> LIST_CODEC = RegistryCodecs.homogeneousList(Registries.BIOME);
    public enum Precipitation { NONE, RAIN }
    private final float temperature;
    private final ModifiableBiomeInfo modifiableBiomeInfo;
    public Biome(float temperature, MobSpawnSettings mobSettings) {
        this.temperature = temperature;
        this.modifiableBiomeInfo = new ModifiableBiomeInfo(new ModifiableBiomeInfo.BiomeInfo(mobSettings));
    }
    public float getBaseTemperature() { return temperature; }
    /**
     * Every biome has the same water colour here; in the game each biome sets its own.
     */
    private int waterColor = 0x3F76E4;
    public int getWaterColor() { return waterColor; }
    public MobSpawnSettings getMobSettings() { return modifiableBiomeInfo.get().mobSpawnSettings(); }
    public ModifiableBiomeInfo modifiableBiomeInfo() { return modifiableBiomeInfo; }
}
