package com.example.newwind.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Клиент просит сервер впитать Записи Алхимии в блокнот: один из предметов лежит
 * на курсоре, другой — в указанном слоте инвентаря игрока.
 */
public record AbsorbNotesPayload(int invSlot) implements CustomPacketPayload {
	/**
	 * The identifier newwind:absorb_notes must be the same on client and server, or the packet is
	 * not recognized.
	 */
	public static final CustomPacketPayload.Type<AbsorbNotesPayload> TYPE =
			new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("newwind", "absorb_notes"));

	/**
	 * The slot index is sent as a VarInt, and the server checks its range before using it.
	 */
	public static final StreamCodec<ByteBuf, AbsorbNotesPayload> STREAM_CODEC =
			ByteBufCodecs.VAR_INT.map(AbsorbNotesPayload::new, AbsorbNotesPayload::invSlot);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
