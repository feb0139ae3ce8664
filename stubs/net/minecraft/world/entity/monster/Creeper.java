// Stand-in for the game's Creeper: swells while its target is within 4 blocks, explodes when fully swollen.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.Level;

/**
 * Swells toward 20 ticks, then deals a flat 6 damage within 4 blocks; the game's creeper swells 30
 * ticks and makes a real explosion.
 */
public class Creeper extends Monster {
    private int swell, swellDir = -1;
    public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
    public int getSwellDir() { return swellDir; }
    public void setSwellDir(int dir) { swellDir = dir; }
    @Override protected void registerGoals() {
        super.registerGoals();
        goalSelector.addGoal(2, new Goal() {
            { setFlags(EnumSet.of(Flag.MOVE)); }
            @Override public boolean canUse() { LivingEntity t = getTarget(); return swellDir > 0 || t != null && distanceToSqr(t) < 16.0; }
            @Override public void stop() { setSwellDir(-1); }
            @Override public void tick() { LivingEntity t = getTarget(); setSwellDir(t == null || distanceToSqr(t) > 16.0 ? -1 : 1); }
        });
    }
    @Override public void tick() {
        super.tick();
        if (!isAlive() || !(level() instanceof ServerLevel sl) || (swell = Math.max(0, swell + swellDir)) < 20) return;
        discard();
        for (LivingEntity e : sl.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(4.0), e -> e != this)) e.hurtServer(sl, damageSources().explosion(this, this), 6.0F);
    }
}
