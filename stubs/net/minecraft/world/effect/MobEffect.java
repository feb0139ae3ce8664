// Stand-in for the game's MobEffect: a colour and the per-tick action of an effect.
package net.minecraft.world.effect;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final int color;
    protected MobEffect(MobEffectCategory category, int color) { this.color = color; }
    public int getColor() { return color; }
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return false; }
    public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) { return true; }
}
