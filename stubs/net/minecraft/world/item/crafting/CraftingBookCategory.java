// Stand-in for the game's CraftingBookCategory: the recipe book tab of a crafting recipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.Arrays;
import java.util.Locale;
import net.minecraft.util.StringRepresentable;

public enum CraftingBookCategory implements StringRepresentable {
    /**
     * Only MISC exists here, so the game's building, redstone and equipment categories fail to
     * parse.
     */
    MISC;
    public static final Codec<CraftingBookCategory> CODEC = Codec.STRING.comapFlatMap(
            s -> Arrays.stream(values()).filter(c -> c.getSerializedName().equals(s)).findFirst().map(DataResult::success).orElseGet(() -> DataResult.error(() -> "Unknown category " + s)),
            CraftingBookCategory::getSerializedName);
    @Override public String getSerializedName() { return name().toLowerCase(Locale.ROOT); }
}
