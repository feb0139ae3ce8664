package com.example.newwind.entity;

import com.example.newwind.registry.ModEntities;
import com.example.newwind.registry.ModItems;

import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;

/**
 * The silver arrow in flight. Silver is anti-undead: against a mob in #minecraft:undead its damage
 * is doubled; against anything else it hits like a plain arrow. Picked up, it gives back a silver
 * arrow.
 */
public class SilverArrowEntity extends AbstractArrow {
    private static final double UNDEAD_DAMAGE_MULTIPLIER = 2.0D;

    public SilverArrowEntity(EntityType<? extends SilverArrowEntity> type, Level level) {
        super(type, level);
    }

    public SilverArrowEntity(Level level, LivingEntity shooter, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        super(ModEntities.SILVER_ARROW.get(), shooter, level, pickupItemStack, firedFromWeapon);
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(ModItems.SILVER_ARROW.get());
    }

    @Override
    protected void onHitEntity(EntityHitResult result) {
        // The bonus holds for this one hit only: the base damage is put back after it.
        double baseDamage = getBaseDamage();
        if (result.getEntity().getType().is(EntityTypeTags.UNDEAD)) {
            setBaseDamage(baseDamage * UNDEAD_DAMAGE_MULTIPLIER);
        }
        super.onHitEntity(result);
        setBaseDamage(baseDamage);
    }
}
