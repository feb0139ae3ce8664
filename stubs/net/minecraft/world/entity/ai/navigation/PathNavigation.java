// Stand-in for the game's PathNavigation: walks the mob straight toward a point, a fixed speed per tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 goal;
    private double speed;
    public PathNavigation(Mob mob) { this.mob = mob; }
    public boolean moveTo(double x, double y, double z, double speed) { goal = new Vec3(x, y, z); this.speed = speed; return true; }
    public boolean isDone() { return goal == null; }
    public void stop() { goal = null; }
    public void tick() {
        if (goal == null) return;
        Vec3 d = goal.subtract(mob.position());
        double len = d.length(), step = 0.1 * speed;
        if (len <= step) { mob.setPos(goal); goal = null; } else mob.setPos(mob.position().add(d.scale(step / len)));
    }
}
