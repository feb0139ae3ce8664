package com.example.newwind.client.render;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;

/**
 * Per-frame data bundle for the multi-frame drink animation, stored in the render state
 * under {@link #KEY}.
 *
 * <p>The pose carries a pre-computed {@code elapsed} value (in ticks + render partial-tick)
 * and a per-entity {@code idSeed}.
 */
public final class IllagerDrinkRenderData {
    /**
     * Writer and reader must use this same key instance; the id is newwind:illager_drink.
     */
    public static final ContextKey<DrinkPose> KEY = new ContextKey<>(
            Identifier.fromNamespaceAndPath("newwind", "illager_drink"));

    private IllagerDrinkRenderData() {}

    /**
     * @param elapsed       ticks elapsed since the current drink session started (entity tick + partial)
     * @param idSeed        per-entity seed
     */
    public record DrinkPose(float elapsed, int idSeed) {}
}
