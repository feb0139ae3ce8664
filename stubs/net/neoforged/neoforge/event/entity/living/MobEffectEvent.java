// Stand-in for the loader's MobEffectEvent: Applicable is posted before an effect is added and may refuse it.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public abstract class MobEffectEvent extends LivingEvent {
    protected final MobEffectInstance effectInstance;
    protected MobEffectEvent(LivingEntity entity, MobEffectInstance effectInstance) { super(entity); this.effectInstance = effectInstance; }
    public MobEffectInstance getEffectInstance() { return effectInstance; }

    public static class Applicable extends MobEffectEvent {
        public enum Result { DO_NOT_APPLY, DEFAULT }
        private Result result = Result.DEFAULT;
        public Applicable(LivingEntity entity, MobEffectInstance effectInstance) { super(entity, effectInstance); }
        public void setResult(Result r) { result = r; }
        // DEFAULT applies, as nothing in the stand-in makes an entity immune by itself.
        public boolean getApplicationResult() { return result != Result.DO_NOT_APPLY; }
    }
}
