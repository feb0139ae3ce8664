// Stand-in for JEI's own catalyst registration (the host's side, handed to plugins): keeps each category's catalysts and, as JEI does, refuses an empty stack.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class JeiCatalysts implements IRecipeCatalystRegistration {
    public final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    @Override public void addRecipeCatalyst(ItemLike item, RecipeType<?>... types) {
        ItemStack stack = new ItemStack(item);
        if (stack.isEmpty()) throw new IllegalArgumentException("Catalyst must not be empty: " + item);
        for (RecipeType<?> type : types) catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(stack);
    }
}
