package com.example.newwind.alchemy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * One alchemy ingredient: an item and what it adds to each axis when it goes into the cauldron.
 * The axes keep the order of the file, may be empty, and values may be negative.
 *
 * <p>JSON ({@code data/<ns>/newwind_alchemy/ingredients/*.json}):
 * {@code {"item": "minecraft:glowstone_dust", "axes": {"newwind:aer": 2}}}; {@code axes} is optional.
 */
public record AlchemyIngredient(Item item, Map<AlchemyAxis, Integer> axes) {

    public static final Codec<AlchemyIngredient> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").forGetter(AlchemyIngredient::item),
            Codec.unboundedMap(AlchemyAxis.CODEC, Codec.INT).optionalFieldOf("axes", Map.of()).forGetter(AlchemyIngredient::axes)
    ).apply(inst, AlchemyIngredient::new));

    /**
     * The item goes by its registry id; the axes as a counted list of (axis, value) pairs, read back
     * in the same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AlchemyIngredient> STREAM_CODEC = StreamCodec.composite(
            Identifier.STREAM_CODEC.map(BuiltInRegistries.ITEM::getValue, BuiltInRegistries.ITEM::getKey), AlchemyIngredient::item,
            ByteBufCodecs.map(LinkedHashMap::new, AlchemyAxis.STREAM_CODEC, ByteBufCodecs.VAR_INT), AlchemyIngredient::axes,
            AlchemyIngredient::new);
}
