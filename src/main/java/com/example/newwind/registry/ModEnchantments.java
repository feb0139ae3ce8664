/*
 * Holds the key naming the newwind:fury_of_neptune enchantment, so code can find the enchantment
 * in the enchantment registry, which is filled from data files.
 */
package com.example.newwind.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ModEnchantments {
    private ModEnchantments() {}

    public static final ResourceKey<Enchantment> FURY_OF_NEPTUNE =
            ResourceKey.create(Registries.ENCHANTMENT, Identifier.fromNamespaceAndPath("newwind", "fury_of_neptune"));
}
