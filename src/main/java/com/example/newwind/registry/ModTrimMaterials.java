/*
 * Names the silver armor trim material and supplies its definition for data generation. bootstrap
 * registers the definition under the SILVER key, and the generated entry is what the game loads.
 */
package com.example.newwind.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.trim.MaterialAssetGroup;
import net.minecraft.world.item.equipment.trim.TrimMaterial;

public class ModTrimMaterials {

    /**
     * Other data, such as trim recipes or item links, refers to the material by this
     * newwind:silver key.
     */
    public static final ResourceKey<TrimMaterial> SILVER =
            ResourceKey.create(
                    Registries.TRIM_MATERIAL,
                    Identifier.fromNamespaceAndPath("newwind", "silver")
            );

    /**
     * "silver" is the asset suffix used to find trim textures, and 0x7ED3C8 is the RGB colour
     * given to the material's translated name in tooltips.
     */
    public static void bootstrap(BootstrapContext<TrimMaterial> ctx) {
        ctx.register(
                SILVER,
                new TrimMaterial(
                        MaterialAssetGroup.create("silver"),
                        Component.translatable("trim_material.newwind.silver")
                                .withStyle(Style.EMPTY.withColor(0x7ED3C8))
                )
        );
    }
}
