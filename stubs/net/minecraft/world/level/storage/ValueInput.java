// Stand-in for the game's ValueInput: reads saved block-entity data (see TagValueInput).
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Optional;

public interface ValueInput {
    <T> Optional<T> read(String key, Codec<T> codec);
    Optional<ValueInput> child(String key);
    int getIntOr(String key, int defaultValue);
    long getLongOr(String key, long defaultValue);
    boolean getBooleanOr(String key, boolean defaultValue);
}
