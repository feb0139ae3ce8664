// Stand-in for the game's TrimMaterial: its asset names and description.
package net.minecraft.world.item.equipment.trim;

import net.minecraft.network.chat.Component;

public record TrimMaterial(MaterialAssetGroup assets, Component description) {}
