package com.example.newwind.network;

import com.example.newwind.alchemy.AlchemyRecipeManager;
import com.example.newwind.alchemy.NotebookLogic;
import com.example.newwind.registry.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.OnDatapackSyncEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Регистрирует пакеты алхимии: серверную выдачу таблицы ингредиентов клиенту
 * и клиентскую команду "впитать записи в блокнот".
 */
public final class AlchemyNetwork {
	private AlchemyNetwork() {}

	public static void registerPayloads(RegisterPayloadHandlersEvent event) {
		// Protocol version "1" must match on both sides for these payloads to be accepted.
		PayloadRegistrar registrar = event.registrar("1");
		registrar.playToClient(AlchemyIngredientsSyncPayload.TYPE, AlchemyIngredientsSyncPayload.STREAM_CODEC, AlchemyNetwork::handleOnClient);
		registrar.playToServer(AbsorbNotesPayload.TYPE, AbsorbNotesPayload.STREAM_CODEC, AlchemyNetwork::handleAbsorbOnServer);
	}

	private static void handleOnClient(AlchemyIngredientsSyncPayload payload, IPayloadContext context) {
		// The manager is updated on the game thread, not the network thread that delivered the
		// packet.
		context.enqueueWork(() -> {
			AlchemyRecipeManager.INSTANCE.acceptSyncedIngredients(payload.ingredients());
			AlchemyRecipeManager.INSTANCE.acceptSyncedRecipeIds(payload.recipeIds());
		});
	}

	/** Один из предметов (блокнот или записи) лежит на курсоре, другой — в указанном слоте инвентаря.
	 *  Переносим столько записей, сколько блокнот может принять.
	 *  Содержимое слота и курсора берётся с сервера, а не со слов клиента. */
	private static void handleAbsorbOnServer(AbsorbNotesPayload payload, IPayloadContext context) {
		context.enqueueWork(() -> {
			if (!(context.player() instanceof ServerPlayer player)) return;
			int slot = payload.invSlot();
			// The index comes from the client, so values outside the player's inventory end the
			// handler with no effect.
			if (slot < 0 || slot >= player.getInventory().getContainerSize()) return;

			ItemStack slotStack = player.getInventory().getItem(slot);
			AbstractContainerMenu menu = player.containerMenu;
			ItemStack carried = menu.getCarried();
			ItemStack notebook;
			ItemStack notes;
			boolean carriedNotes;
			// Which item is on the cursor decides which stack is shrunk. Any other pair, such as
			// two notebooks or an empty cursor, does nothing.
			if (isNotebook(carried) && isNotes(slotStack)) {
				notebook = carried;
				notes = slotStack;
				carriedNotes = false;
			} else if (isNotes(carried) && isNotebook(slotStack)) {
				notebook = slotStack;
				notes = carried;
				carriedNotes = true;
			} else {
				return;
			}

			// Переносим записи в блокнот, пока они есть и блокнот не полон.
			int transferred = 0;
			int available = notes.getCount();
			// Each applyNote uses one note. With 5 notes and room for 3, the loop stops at 3 and 2
			// notes stay.
			while (transferred < available && NotebookLogic.canLearnMore(NotebookLogic.getContents(notebook))) {
				NotebookLogic.applyNote(notebook, player.getRandom());
				transferred++;
			}
			if (transferred == 0) return; // блокнот уже полон или записи кончились.

			// Сжигаем ровно столько записей, сколько реально перенесли.
			notes.shrink(transferred);
			// A slot stack is shrunk in place. The cursor is set to EMPTY once its notes are used
			// up.
			if (carriedNotes) menu.setCarried(notes.isEmpty() ? ItemStack.EMPTY : notes);

			NotebookLogic.tryAwardComplete(notebook, player);

			player.level().playSound(null, player.blockPosition(), SoundEvents.BOOK_PAGE_TURN, SoundSource.PLAYERS, 1.0F, 1.0F);
			// Both the open menu and the inventory menu are synced, so the client sees the new
			// cursor and slot contents.
			menu.broadcastChanges();
			player.inventoryMenu.broadcastChanges();
		});
	}

	private static boolean isNotebook(ItemStack s) { return s.is(ModItems.ALCHEMISTS_NOTEBOOK.get()); }

	private static boolean isNotes(ItemStack s) { return s.is(ModItems.ALCHEMY_NOTES.get()); }

	/** Шлём клиенту таблицу ингредиентов и список рецептов при синхронизации датапаков. */
	public static void onDatapackSync(OnDatapackSyncEvent event) {
		AlchemyIngredientsSyncPayload payload = new AlchemyIngredientsSyncPayload(
				List.copyOf(AlchemyRecipeManager.INSTANCE.ingredients().values()),
				List.copyOf(AlchemyRecipeManager.INSTANCE.recipeResultIds())
		);
		// A null player means a reload for everyone, so the table goes to all players. Otherwise
		// only that player gets it.
		if (event.getPlayer() != null) {
			PacketDistributor.sendToPlayer(event.getPlayer(), payload);
		} else {
			PacketDistributor.sendToAllPlayers(payload);
		}
	}
}
