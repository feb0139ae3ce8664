package com.example.newwind.mixin;

import com.example.newwind.network.AbsorbNotesPayload;
import com.example.newwind.registry.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Intercepts inventory <b>right-click pickup</b> clicks to implement the
 * "absorb Alchemy Notes into the Alchemist's Notebook" gesture.
 * <p>
 * When the cursor holds the notebook and the clicked slot in the local
 * player's inventory holds notes (or the other way round), the click is
 * cancelled and an {@link AbsorbNotesPayload} is sent to the server
 * instead. Every other click passes through to vanilla.
 */
@Mixin(AbstractContainerScreen.class)
public abstract class AbstractContainerScreenMixin {

    /**
     * With require = 0, a missing target leaves vanilla clicks untouched instead of failing to
     * load.
     */
    @Inject(method = "slotClicked", at = @At("HEAD"), cancellable = true, require = 0)
    private void newwind$absorbNotes(Slot slot, int slotId, int mouseButton,
                                     ClickType type, CallbackInfo ci) {
        // Only right-click pickups are considered.
        if (type != ClickType.PICKUP) return;
        // Button 1 is the right mouse button.
        if (mouseButton != 1) return;
        if (slot == null || !slot.hasItem()) return;

        // Only intercept when the click lands on the local player's own
        // inventory.
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;
        // This is an identity check, so slots of chests or other containers never trigger the
        // gesture.
        if (slot.container != mc.player.getInventory()) return;

        // The cursor stack lives on the open menu, not on the slot.
        ItemStack carried = mc.player.containerMenu.getCarried();
        ItemStack under = slot.getItem();

        boolean gestureCursorIsNotebook =
                carried.is(ModItems.ALCHEMISTS_NOTEBOOK.get())
                && under.is(ModItems.ALCHEMY_NOTES.get());
        boolean gestureCursorIsNotes =
                carried.is(ModItems.ALCHEMY_NOTES.get())
                && under.is(ModItems.ALCHEMISTS_NOTEBOOK.get());
        if (!(gestureCursorIsNotebook || gestureCursorIsNotes)) return;

        // Hand off to the absorb packet and skip the vanilla click.
        ClientPacketDistributor.sendToServer(
                new AbsorbNotesPayload(slot.getContainerSlot()));
        // Cancelling stops vanilla from swapping the stacks on the client, which would disagree
        // with the server's result.
        ci.cancel();
    }
}
