package com.example.newwind.item;

import com.example.newwind.registry.ModTags;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.ToolMaterial;

/**
 * Public constants for Newwind's custom tool materials.
 */
public final class ModTiers {

    /**
     * Holds only the shared tool material constants and is never instantiated. SILVER mines what
     * iron tools mine and FALLEN_STAR what netherite tools mine. Repair items come from the item
     * tag passed last.
     */
    private ModTiers() {}

    /** Silver tool material. */
    public static final ToolMaterial SILVER = new ToolMaterial(
            BlockTags.INCORRECT_FOR_IRON_TOOL,  // blockIncorrect
            190,                                 // uses
            6.0F,                                // speed
            2.0F,                                // attack damage bonus
            22,                                  // enchantmentValue
            ModTags.Items.C_INGOTS_SILVER        // repairIngredient
    );

    /** Fallen Star tool material. */
    public static final ToolMaterial FALLEN_STAR = new ToolMaterial(
            BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
            2031,                                // uses
            9.0F,
            5.0F,                                // attack damage bonus
            50,                                  // enchantmentValue
            ModTags.Items.FALLEN_STAR_REPAIR     // repairIngredient
    );
}
