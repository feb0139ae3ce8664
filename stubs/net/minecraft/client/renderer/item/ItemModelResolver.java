// Stand-in for the game's ItemModelResolver: fills an item render state from a stack.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jspecify.annotations.Nullable;

/**
 * Unlike the game's resolver, which looks up and fills the item's model, this stub only copies the
 * stack and records the display context, ignoring level, owner and seed.
 */
public class ItemModelResolver {
    public void updateForTopItem(ItemStackRenderState out, ItemStack stack, ItemDisplayContext context, @Nullable Level level, @Nullable LivingEntity owner, int seed) {
        out.stack = stack.copy();
        out.displayContext = context;
    }
    public void updateForLiving(ItemStackRenderState out, ItemStack stack, ItemDisplayContext context, LivingEntity entity) {
        updateForTopItem(out, stack, context, entity.level(), entity, entity.getId());
    }
}
