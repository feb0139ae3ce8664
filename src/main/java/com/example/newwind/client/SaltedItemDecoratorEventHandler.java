/*
 * Registers one shared item decorator for each registered item whose default components include
 * food. At draw time the decorator paints a 16x16 salt overlay over the slot, but only when that
 * particular stack carries the IS_SALTED component.
 */
package com.example.newwind.client;

import com.example.newwind.registry.ModDataComponents;

import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.IItemDecorator;
import net.neoforged.neoforge.client.event.RegisterItemDecorationsEvent;

/**
 * 腌制食物物品装饰器——给所有带 DataComponents.FOOD 的物品注册 IItemDecorator，
 * 在物品图标上绘制 16x16 的盐覆盖层。
 * 仅当物品带有自定义 IS_SALTED 组件时才渲染。
 */
public class SaltedItemDecoratorEventHandler {

    private static final Identifier OVERLAY = Identifier.fromNamespaceAndPath("newwind", "textures/item/salted_overlay.png");

    public static void onRegisterDecorations(RegisterItemDecorationsEvent event) {
        // A single lambda instance serves every food item, since its only per-stack input is the
        // IS_SALTED check.
        IItemDecorator decorator = (guiGraphics, font, stack, xOffset, yOffset) -> {
            if (stack.has(ModDataComponents.IS_SALTED.get())) {
                // Blit the 16x16 overlay over the item slot.
                guiGraphics.blit(RenderPipelines.GUI_TEXTURED, OVERLAY, xOffset, yOffset, 0, 0, 16, 16, 16, 16);
            }
            return false;
        };
        for (Item item : BuiltInRegistries.ITEM) {
            // This checks the item's default components, so an item that becomes food only on an
            // individual stack never gets the decorator.
            if (item.components().has(DataComponents.FOOD)) {
                event.register(item, decorator);
            }
        }
    }
}
