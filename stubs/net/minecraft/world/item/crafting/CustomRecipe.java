// Stand-in for the game's CustomRecipe: a crafting recipe written in code; its serializer only carries the book category.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.MapCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public abstract class CustomRecipe implements CraftingRecipe {
    private final CraftingBookCategory category;
    public CustomRecipe(CraftingBookCategory category) { this.category = category; }
    @Override public CraftingBookCategory category() { return category; }
    @Override public PlacementInfo placementInfo() { return PlacementInfo.NOT_PLACEABLE; }
    public abstract RecipeSerializer<? extends CustomRecipe> getSerializer();

    public static class Serializer<T extends CraftingRecipe> implements RecipeSerializer<T> {
        private final MapCodec<T> codec;
        private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec;
        public Serializer(Factory<T> factory) {
            codec = CraftingBookCategory.CODEC.optionalFieldOf("category", CraftingBookCategory.MISC).xmap(factory::create, CraftingRecipe::category);
            streamCodec = StreamCodec.of((buf, r) -> ByteBufCodecs.VAR_INT.encode(buf, r.category().ordinal()), buf -> factory.create(CraftingBookCategory.values()[ByteBufCodecs.VAR_INT.decode(buf)]));
        }
        @Override public MapCodec<T> codec() { return codec; }
        @Override public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() { return streamCodec; }

        @FunctionalInterface public interface Factory<T extends CraftingRecipe> { T create(CraftingBookCategory category); }
    }
}
