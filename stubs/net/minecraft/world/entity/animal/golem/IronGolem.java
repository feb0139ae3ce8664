// Stand-in for the game's IronGolem: remembers whether a player built it.
package net.minecraft.world.entity.animal.golem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class IronGolem extends Mob {
    private boolean playerCreated;
    public IronGolem(EntityType<? extends IronGolem> type, Level level) { super(type, level); }
    public boolean isPlayerCreated() { return playerCreated; }
    public void setPlayerCreated(boolean b) { playerCreated = b; }
}
