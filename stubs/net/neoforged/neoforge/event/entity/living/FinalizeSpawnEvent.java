// Stand-in for the loader's FinalizeSpawnEvent: posted before a spawned mob is finalized and added; setSpawnCancelled keeps it out of the level.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.event.entity.EntityEvent;

/**
 * Not cancellable in this stub, unlike NeoForge, where cancelling skips only finalizeSpawn and
 * setSpawnCancelled keeps the mob out.
 */
public class FinalizeSpawnEvent extends EntityEvent {
    private final ServerLevelAccessor level;
    private final double x, y, z;
    private final EntitySpawnReason spawnType;
    private boolean spawnCancelled;
    public FinalizeSpawnEvent(Mob mob, ServerLevelAccessor level, double x, double y, double z, EntitySpawnReason spawnType) { super(mob); this.level = level; this.x = x; this.y = y; this.z = z; this.spawnType = spawnType; }
    @Override public Mob getEntity() { return (Mob) super.getEntity(); }
    public ServerLevelAccessor getLevel() { return level; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public EntitySpawnReason getSpawnType() { return spawnType; }
    public void setSpawnCancelled(boolean c) { spawnCancelled = c; }
    public boolean isSpawnCancelled() { return spawnCancelled; }
}
