// Stand-in for the game's Slime: a size that sets its health.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Slime extends Mob {
    private int size = 1;
    public Slime(EntityType<? extends Slime> type, Level level) { super(type, level); }
    public int getSize() { return size; }
    public void setSize(int size, boolean resetHealth) { this.size = size; setMaxHealthStandIn(size * size); if (resetHealth) setHealth(getMaxHealth()); }
}
