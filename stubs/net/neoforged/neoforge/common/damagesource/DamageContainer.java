// Stand-in for the loader's DamageContainer: the source and the damage after changes.
package net.neoforged.neoforge.common.damagesource;

import net.minecraft.world.damagesource.DamageSource;

public class DamageContainer {
    private final DamageSource source;
    private float newDamage;
    public DamageContainer(DamageSource source, float damage) { this.source = source; this.newDamage = damage; }
    public DamageSource getSource() { return source; }
    public float getNewDamage() { return newDamage; }
    public void setNewDamage(float d) { newDamage = d; }
}
