// Stand-in for the game's NearestAttackableTargetGoal, for players: targets the nearest player the mob notices and keeps it while in range.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

/**
 * Targets only players within 16 blocks, ignoring targetType and mustSee, which the game's goal
 * honours.
 */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    public static final double FOLLOW_RANGE = 16.0;
    protected final Mob mob;
    private Player found;
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) { this.mob = mob; setFlags(EnumSet.of(Flag.TARGET)); }
    @Override public boolean canUse() { found = mob.findNearestVisiblePlayerStandIn(FOLLOW_RANGE); return found != null; }
    @Override public boolean canContinueToUse() { LivingEntity t = mob.getTarget(); return t != null && t.isAlive() && mob.distanceToSqr(t) < FOLLOW_RANGE * FOLLOW_RANGE; }
    @Override public void start() { mob.setTarget(found); }
    @Override public void stop() { if (mob.getTarget() != null) mob.setTarget(null); }
}
