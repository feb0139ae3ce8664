// Stand-in for the loader's LivingEvent: base of the living-entity events, and the visibility event posted when a mob sizes up how far it notices one.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class LivingEvent extends EntityEvent {
    protected LivingEvent(LivingEntity entity) { super(entity); }
    @Override public LivingEntity getEntity() { return (LivingEntity) super.getEntity(); }

    public static class LivingVisibilityEvent extends LivingEvent {
        private double visibilityModifier;
        private final Entity lookingEntity;
        public LivingVisibilityEvent(LivingEntity entity, Entity lookingEntity, double originalMultiplier) { super(entity); this.lookingEntity = lookingEntity; this.visibilityModifier = originalMultiplier; }
        public void modifyVisibility(double mod) { visibilityModifier *= mod; }
        public double getVisibilityModifier() { return visibilityModifier; }
        public Entity getLookingEntity() { return lookingEntity; }
    }
}
