package com.example.newwind.client.render;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Predicate;

import net.minecraft.client.model.monster.illager.IllagerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.IllagerRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;

/**
 * Hand-held item layer for illagers that complements vanilla {@code ItemInHandLayer}.
 *
 * <p>This layer renders only when the main hand holds a drink-like item (a potion or a
 * goat horn) and only when the caller-supplied predicate reports that vanilla would not
 * render it already.
 */
public class IllagerPotionInHandLayer<S extends IllagerRenderState> extends ItemInHandLayer<S, IllagerModel<S>> {

    /** Returns {@code true} when vanilla would already render the main-hand item. */
    private final Predicate<S> vanillaWouldRender;

    public IllagerPotionInHandLayer(RenderLayerParent<S, IllagerModel<S>> parent,
                                    Predicate<S> vanillaWouldRender) {
        super(parent);
        this.vanillaWouldRender = vanillaWouldRender;
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight,
                       S state, float yRot, float xRot) {
        // The main hand follows mainArm: RIGHT uses the right-hand stack, anything else uses the
        // left.
        ItemStack mainHand = state.mainArm == HumanoidArm.RIGHT
                ? state.rightHandItemStack
                : state.leftHandItemStack;
        // Only PotionItem instances and goat horns count as drink-like. Every other item is left
        // to the vanilla layer.
        boolean isDrinkLike = mainHand.getItem() instanceof PotionItem
                || mainHand.is(Items.GOAT_HORN);
        if (!isDrinkLike) return;
        // Checked after the cheap item test. This skips items the vanilla layer already draws, so
        // nothing is drawn twice.
        if (vanillaWouldRender.test(state)) return;
        // Delegating to ItemInHandLayer reuses its hand attachment and item placement.
        super.submit(poseStack, collector, packedLight, state, yRot, xRot);
    }
}
