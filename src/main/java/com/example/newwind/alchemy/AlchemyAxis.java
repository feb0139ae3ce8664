/*
 * Defines a fixed, closed set of alchemy axes as singleton instances looked up by ID. Each
 * constant registers itself into an insertion-ordered map during static initialisation. The codecs
 * translate between an axis and its ID for JSON data and network buffers.
 */
package com.example.newwind.alchemy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import io.netty.buffer.ByteBuf;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public final class AlchemyAxis {
    /**
     * Must be declared before the constants, because static initialisers run top to bottom and
     * register() writes into this map. The LinkedHashMap makes values() return AER, ARCANA, MORS
     * in declaration order.
     */
    private static final Map<Identifier, AlchemyAxis> BY_ID = new LinkedHashMap<>();

    public static final AlchemyAxis AER = register("aer");
    public static final AlchemyAxis ARCANA = register("arcana");
    public static final AlchemyAxis MORS = register("mors");

    /**
     * Decoding looks the ID up in BY_ID and turns an unregistered ID into a DataResult error
     * rather than an exception. Encoding writes the axis's ID.
     */
    public static final Codec<AlchemyAxis> CODEC = Identifier.CODEC.flatXmap(
            id -> {
                AlchemyAxis axis = BY_ID.get(id);
                return axis != null ? DataResult.success(axis) : DataResult.error(() -> "Unknown alchemy axis: " + id);
            },
            axis -> DataResult.success(axis.id)
    );

    public static final StreamCodec<ByteBuf, AlchemyAxis> STREAM_CODEC = Identifier.STREAM_CODEC
            .map(BY_ID::get, AlchemyAxis::id);

    private final Identifier id;
    private final String translationKey;

    private AlchemyAxis(Identifier id) {
        this.id = id;
        // For aer this gives "alchemy.axis.newwind.aer".
        this.translationKey = "alchemy.axis." + id.getNamespace() + "." + id.getPath();
    }

    public Identifier id() {
        return id;
    }

    public String translationKey() {
        return translationKey;
    }

    public static Collection<AlchemyAxis> values() {
        return BY_ID.values();
    }

    private static AlchemyAxis register(String path) {
        AlchemyAxis axis = new AlchemyAxis(Identifier.fromNamespaceAndPath("newwind", path));
        BY_ID.put(axis.id, axis);
        return axis;
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
