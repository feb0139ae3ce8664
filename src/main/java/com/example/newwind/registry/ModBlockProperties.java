/*
 * Shared property presets for small plant-like blocks: no collision, destroyed rather than moved
 * by pistons, and random ticks enabled. The two overloads differ only in break time, one instant
 * and one with a given strength.
 */
package com.example.newwind.registry;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public final class ModBlockProperties {
    /**
     * Static helpers only, so the class cannot be instantiated.
     */
    private ModBlockProperties() {
    }

    /**
     * Returns a fresh builder on each call, so a caller can chain more settings (ModBlocks adds
     * replaceable) without changing other blocks.
     */
    public static BlockBehaviour.Properties delicatePlant(MapColor mapColor, SoundType soundType) {
        return BlockBehaviour.Properties.of()
                .mapColor(mapColor)
                .noCollision()
                .instabreak()
                .sound(soundType)
                .pushReaction(PushReaction.DESTROY)
                .randomTicks();
    }

    /**
     * strength(strength) sets hardness and blast resistance to the same value in place of
     * instabreak, e.g. 0.2F for both.
     */
    public static BlockBehaviour.Properties delicatePlant(MapColor mapColor, SoundType soundType, float strength) {
        return BlockBehaviour.Properties.of()
                .mapColor(mapColor)
                .noCollision()
                .strength(strength)
                .sound(soundType)
                .pushReaction(PushReaction.DESTROY)
                .randomTicks();
    }
}
