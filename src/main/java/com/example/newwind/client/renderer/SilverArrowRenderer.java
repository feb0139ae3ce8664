/*
 * Draws the silver arrow entity through the stock arrow renderer, swapping only the texture.
 * createRenderState supplies a plain ArrowRenderState, and getTextureLocation returns the same
 * silver_arrow texture for every state.
 */
package com.example.newwind.client.renderer;

import com.example.newwind.entity.SilverArrowEntity;

import net.minecraft.client.renderer.entity.ArrowRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.ArrowRenderState;
import net.minecraft.resources.Identifier;

/**
 * 银质箭渲染器：继承原版 {@link ArrowRenderer}，仅把贴图换成 silver_arrow。
 */
public class SilverArrowRenderer extends ArrowRenderer<SilverArrowEntity, ArrowRenderState> {
    /**
     * Built once and shared by every silver arrow rendered.
     */
    private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath(
            "newwind", "textures/entity/projectiles/silver_arrow.png");

    public SilverArrowRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
    }

    @Override
    public ArrowRenderState createRenderState() {
        return new ArrowRenderState();
    }

    @Override
    protected Identifier getTextureLocation(ArrowRenderState state) {
        return TEXTURE;
    }
}
