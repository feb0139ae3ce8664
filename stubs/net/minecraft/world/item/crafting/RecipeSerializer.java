// Stand-in for the game's RecipeSerializer: the JSON codec and the network codec of one recipe kind.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

public interface RecipeSerializer<T extends Recipe<?>> {
    MapCodec<T> codec();
}
