package com.example.newwind.registry;

import net.minecraft.core.cauldron.CauldronInteraction;

/**
 * Interaction maps of the brine and potion cauldrons. They exist from class load, so the block
 * constructors can take them; CauldronSetupEventHandler fills them at common setup.
 */
public final class ModCauldronInteractions {
    public static final CauldronInteraction.InteractionMap BRINE = CauldronInteraction.newInteractionMap("newwind_brine");
    public static final CauldronInteraction.InteractionMap POTION = CauldronInteraction.newInteractionMap("newwind_potion");

    private ModCauldronInteractions() {
    }
}
