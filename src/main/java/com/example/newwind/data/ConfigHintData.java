/*
 * Persists a single one-time flag in a level's saved data so it survives restarts. Callers fetch
 * the instance with get, test isShown, and call markShown once the event has happened.
 */
package com.example.newwind.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class ConfigHintData extends SavedData {
    private static final String NAME = "newwind_config_hint";

    /**
     * A missing Shown key decodes as false, so data saved without the key reads as not yet shown.
     */
    public static final Codec<ConfigHintData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("Shown", false).forGetter(data -> data.shown)
    ).apply(instance, ConfigHintData::new));

    public static final SavedDataType<ConfigHintData> TYPE = new SavedDataType<>(NAME, ConfigHintData::new, CODEC, null);

    private boolean shown;

    public ConfigHintData() {
        this(false);
    }

    public ConfigHintData(boolean shown) {
        this.shown = shown;
    }

    public static ConfigHintData get(ServerLevel overworld) {
        // Returns the stored instance, or creates one with the no-argument constructor (shown =
        // false) when the level has none yet.
        return overworld.getDataStorage().computeIfAbsent(TYPE);
    }

    public boolean isShown() {
        return this.shown;
    }

    /**
     * Only the first call flips the flag and marks the data dirty; later calls change nothing and
     * schedule no extra save.
     */
    public void markShown() {
        if (!this.shown) {
            this.shown = true;
            this.setDirty();
        }
    }
}
