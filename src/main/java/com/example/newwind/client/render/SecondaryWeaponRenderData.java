/*
 * Defines the render-data key and record that carry a holstered secondary weapon from state
 * extraction to the layer: the resolved item render state, the source stack, and whether the
 * entity is left-handed.
 */
package com.example.newwind.client.render;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.item.ItemStack;

/**
 * 次武器渲染数据载体：rendererState modifier 在抽取阶段把次武器状态打包进来，
 * {@link SecondaryWeaponLayer} 提交阶段直接读取。
 */
public final class SecondaryWeaponRenderData {
    public static final ContextKey<Holstered> KEY =
        new ContextKey<>(Identifier.fromNamespaceAndPath("newwind", "secondary_weapon"));

    private SecondaryWeaponRenderData() {
    }

    /** @param stack 原 ItemStack 引用 */
    public record Holstered(ItemStackRenderState itemState, ItemStack stack, boolean leftHanded) {
    }
}
