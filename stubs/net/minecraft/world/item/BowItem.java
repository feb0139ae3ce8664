// Stand-in for the game's BowItem: drawn while used; on release it shoots the player's ammunition with a speed that grows with the draw time.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.level.Level;

public class BowItem extends Item {
    public BowItem(Item.Properties properties) { super(properties); }
    @Override public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (player.getProjectile(player.getItemInHand(hand)).isEmpty()) return InteractionResult.FAIL;
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }
    /**
     * The game returns 72000.
     */
    @Override public int getUseDuration(ItemStack stack, LivingEntity entity) { return Integer.MAX_VALUE; }
    @Override public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (!(entity instanceof Player player)) return false;
        ItemStack ammo = player.getProjectile(stack);
        float power = getPowerForTime(getUseDuration(stack, entity) - timeLeft);
        if (ammo.isEmpty() || power < 0.1F) return false;
        if (!level.isClientSide()) {
            ArrowItem arrowItem = ammo.getItem() instanceof ArrowItem a ? a : (ArrowItem) Items.ARROW;
            AbstractArrow arrow = arrowItem.createArrow(level, ammo, player, stack);
            // The game shoots at power times 3, not 2.
            arrow.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, power * 2.0F, 1.0F);
            level.addFreshEntity(arrow);
            stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        }
        if (!player.getAbilities().instabuild) ammo.shrink(1);
        return true;
    }
    /**
     * The game eases the draw with (f*f + 2f)/3 for f = charge/20; this stub is linear.
     */
    public static float getPowerForTime(int charge) { return Math.min(charge / 20.0F, 1.0F); }
}
