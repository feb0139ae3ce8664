/*
 * Adds client-side tooltip lines for specific items. The aromatic candle, salt powder and alchemy
 * notes each get one gray description line and return early. Golden pickaxes, axes, shovels and
 * hoes, the silver sword and axe, the silver arrow, the mace and the fallen star axe get a "hold
 * shift" hint unless shift is held, in which case they get their detail lines instead. Every other
 * item is left untouched.
 */
package com.example.newwind.client;

import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModItems;
import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;
import org.lwjgl.glfw.GLFW;

/**
 * 物品提示事件处理器——为功能性物品（香薰蜡烛、盐粉、炼金笔记等）添加提示，
 * 并为黄金工具和对亡灵武器添加按住 shift 显示的详细提示。
 */
@EventBusSubscriber(modid = "newwind", value = Dist.CLIENT)
public final class TooltipEventHandler {

    private TooltipEventHandler() {}

    private static boolean shiftDown() {
        // Reads the live key state of the game window, so either shift key counts at the moment
        // the tooltip is built.
        Window win = Minecraft.getInstance().getWindow();
        return InputConstants.isKeyDown(win, GLFW.GLFW_KEY_LEFT_SHIFT)
                || InputConstants.isKeyDown(win, GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        Item item = event.getItemStack().getItem();

        // The candle is a block, so the comparison uses its block item.
        if (item == ModBlocks.AROMATIC_CANDLE.get().asItem()) {
            event.getToolTip().add(
                    Component.translatable("tooltip.newwind.aromatic_candle")
                            .withStyle(ChatFormatting.GRAY));
            return;
        }

        if (item == ModItems.SALT_POWDER.get()) {
            event.getToolTip().add(
                    Component.translatable("tooltip.newwind.salt_powder")
                            .withStyle(ChatFormatting.GRAY));
            return;
        }

        if (item == ModItems.ALCHEMY_NOTES.get()) {
            event.getToolTip().add(
                    Component.translatable("item.newwind.alchemy_notes.tooltip")
                            .withStyle(ChatFormatting.GRAY));
            return;
        }

        // The flags are computed once so that the early return and the detail branches below test
        // exactly the same item groups.
        boolean goldenTool = item == Items.GOLDEN_PICKAXE
                || item == Items.GOLDEN_AXE
                || item == Items.GOLDEN_SHOVEL
                || item == Items.GOLDEN_HOE;
        boolean silverWeapon = item == ModItems.SILVER_SWORD.get()
                || item == ModItems.SILVER_AXE.get();
        boolean silverArrow = item == ModItems.SILVER_ARROW.get();
        boolean mace = item == Items.MACE;
        boolean fallenStar = item == ModItems.FALLEN_STAR_AXE.get();

        // Items outside all five groups leave the tooltip unchanged.
        if (!(goldenTool || silverWeapon || silverArrow || mace || fallenStar)) return;

        // Without shift, every grouped item shows only the same gray italic hint and none of its
        // details.
        if (!shiftDown()) {
            event.getToolTip().add(
                    Component.translatable("tooltip.newwind.shift_for_details")
                            .withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
            return;
        }

        // The first matching flag in this chain decides the detail text, so each item gets one
        // category's lines.
        if (goldenTool) {
            event.getToolTip().add(
                    Component.translatable("tooltip.newwind.golden_tools")
                            .withStyle(ChatFormatting.GOLD));
        } else if (silverWeapon) {
            // Silver weapons share the anti-undead key with the mace and fallen star axe, but only
            // silver weapons render it in gray rather than dark purple.
            event.getToolTip().add(
                    Component.translatable("tooltip.newwind.anti_undead_weapon")
                            .withStyle(ChatFormatting.GRAY));
        } else if (silverArrow) {
            event.getToolTip().add(
                    Component.translatable("tooltip.newwind.silver_arrow")
                            .withStyle(ChatFormatting.DARK_PURPLE));
        } else if (mace) {
            event.getToolTip().add(
                    Component.translatable("tooltip.newwind.anti_undead_weapon")
                            .withStyle(ChatFormatting.DARK_PURPLE));
        } else if (fallenStar) {
            // 坠星斧：anti_undead_weapon 提示 + 孵化器抑制提示。
            event.getToolTip().add(
                    Component.translatable("tooltip.newwind.anti_undead_weapon")
                            .withStyle(ChatFormatting.DARK_PURPLE));
            // Only the fallen star axe gets a second detail line.
            event.getToolTip().add(
                    Component.translatable("tooltip.newwind.fallen_star_axe.incubator_suppress")
                            .withStyle(ChatFormatting.DARK_PURPLE));
        }
    }
}
