/*
 * Makes this ammo item spawn a SilverArrowEntity when it is fired.
 */
package com.example.newwind.item;

import com.example.newwind.entity.SilverArrowEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Arrow ammunition (in #minecraft:arrows) that a bow fires as a SilverArrowEntity.
 */
public class SilverArrowItem extends ArrowItem {

    public SilverArrowItem(Properties properties) {
        super(properties);
    }

    @Override
    public AbstractArrow createArrow(Level level, ItemStack ammo, LivingEntity shooter, ItemStack weapon) {
        // A one-count copy of the ammo goes into the entity, so the arrow carries a single item
        // rather than the whole stack's count.
        return new SilverArrowEntity(level, shooter, ammo.copyWithCount(1), weapon);
    }
}
