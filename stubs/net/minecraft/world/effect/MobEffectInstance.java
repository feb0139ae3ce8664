// Stand-in for the game's MobEffectInstance: an effect with a duration that counts down each tick, and an amplifier.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int amplifier;
    private int duration;
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
    public MobEffectInstance(Holder<MobEffect> effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffectInstance o) { this(o.effect, o.duration, o.amplifier); }
    public Holder<MobEffect> getEffect() { return effect; }
    public int getDuration() { return duration; }
    public int getAmplifier() { return amplifier; }
    public boolean is(Holder<MobEffect> h) { return h.value() == effect.value(); }
    public boolean tick(LivingEntity entity) {
        MobEffect e = effect.value();
        if (duration > 0 && entity.level() instanceof ServerLevel sl && e.shouldApplyEffectTickThisTick(duration, amplifier) && !e.applyEffectTick(sl, entity, amplifier)) duration = 0;
        else if (duration > 0) duration--;
        // A duration of -1 ends the effect at once here, while the game treats it as infinite.
        return duration > 0;
    }
}
