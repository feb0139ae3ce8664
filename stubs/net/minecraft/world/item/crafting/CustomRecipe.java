// Stand-in for the game's CustomRecipe: a crafting recipe written in code; its serializer only carries the book category.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;

public abstract class CustomRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;
    public CustomRecipe(CraftingBookCategory category) { this.category = category; }
    @Override public CraftingBookCategory category() { return category; }
    @Override public PlacementInfo placementInfo() { return PlacementInfo.NOT_PLACEABLE; }
    public abstract RecipeSerializer<? extends CustomRecipe> getSerializer();

    public static class Serializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
        private final MapCodec<T> codec;
        public Serializer(Factory<T> factory) {
            codec = CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).xmap(factory::create, CraftingRecipe::category);
        }
        /**
         * Only the map codec exists here, while the game's serializer also gives a network stream
         * codec for the category.
         */
        @Override public MapCodec<T> codec() { return codec; }

        @FunctionalInterface public interface Factory<T extends CraftingRecipe> { T create(CraftingBookCategory category); }
    }
}
