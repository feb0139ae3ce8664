// Stand-in for the game's FoodProperties: the nutrition and saturation an eaten item gives.
package net.minecraft.world.food;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat) {
    /**
     * Negative nutrition decodes in this stub, unlike the game's codec, which rejects a value
     * below zero.
     */
    public static final Codec<FoodProperties> DIRECT_CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.INT.fieldOf("nutrition").forGetter(FoodProperties::nutrition),
            Codec.FLOAT.fieldOf("saturation").forGetter(FoodProperties::saturation),
            Codec.BOOL.optionalFieldOf("can_always_eat", false).forGetter(FoodProperties::canAlwaysEat)
    ).apply(i, FoodProperties::new));
}
