// Stand-in for the game's EntityHitResult: a projectile hit on an entity.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult {
    private final Entity entity;
    public EntityHitResult(Entity entity) { this.entity = entity; }
    public Entity getEntity() { return entity; }
}
