// Stand-in for the loader's EntityTickEvent: Post is posted after each entity tick.
package net.neoforged.neoforge.event.tick;

import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.event.entity.EntityEvent;

public abstract class EntityTickEvent extends EntityEvent {
    protected EntityTickEvent(Entity entity) { super(entity); }
    public static class Post extends EntityTickEvent { public Post(Entity e) { super(e); } }
}
