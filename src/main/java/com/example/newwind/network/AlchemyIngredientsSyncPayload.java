/*
 * Carries two lists in one custom packet: alchemy ingredients and recipe identifiers. Its codec
 * writes and reads the ingredients first and the identifiers second, rebuilding the record on the
 * receiving side.
 */
package com.example.newwind.network;

import com.example.newwind.alchemy.AlchemyIngredient;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Передаёт клиенту ингредиенты алхимии и идентификаторы результатов рецептов
 * в одном пакете.
 */
public record AlchemyIngredientsSyncPayload(List<AlchemyIngredient> ingredients,
											 List<Identifier> recipeIds) implements CustomPacketPayload {
	/**
	 * The namespace and path identify this packet, so both sides must use the same pair.
	 */
	public static final Type<AlchemyIngredientsSyncPayload> TYPE =
			new Type<>(Identifier.fromNamespaceAndPath("newwind", "sync_alchemy_ingredients"));

	/**
	 * Each list is written as its length followed by its elements, using the element codec. The
	 * order of the pairs fixes the order on the wire, so reordering them breaks decoding for a
	 * peer that uses the old order.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, AlchemyIngredientsSyncPayload> STREAM_CODEC = StreamCodec.composite(
			AlchemyIngredient.STREAM_CODEC.apply(ByteBufCodecs.list()), AlchemyIngredientsSyncPayload::ingredients,
			Identifier.STREAM_CODEC.apply(ByteBufCodecs.list()), AlchemyIngredientsSyncPayload::recipeIds,
			AlchemyIngredientsSyncPayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
