// Stand-in for the loader's LivingKnockBackEvent: posted before a living entity is knocked back; cancelling stops it.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;

public class LivingKnockBackEvent extends LivingEvent implements ICancellableEvent {
    private final float strength;
    private final double ratioX, ratioZ;
    public LivingKnockBackEvent(LivingEntity target, float strength, double ratioX, double ratioZ) { super(target); this.strength = strength; this.ratioX = ratioX; this.ratioZ = ratioZ; }
    public float getStrength() { return strength; }
    public double getRatioX() { return ratioX; }
    public double getRatioZ() { return ratioZ; }
}
