// Stand-in for the game's FlowerBlock: a small flower (the stew effect it would give is not modelled).
package net.minecraft.world.level.block;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

public class FlowerBlock extends Block {
    public FlowerBlock(Holder<MobEffect> suspiciousStewEffect, float seconds, Properties properties) { super(properties); }
}
