// Stand-in for the game's Piglin: a brain-driven piglin that may charge a crossbow.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Piglin extends AbstractPiglin {
    private boolean chargingCrossbow;
    public Piglin(EntityType<? extends Piglin> type, Level level) { super(type, level); }
    public void setChargingCrossbow(boolean b) { chargingCrossbow = b; }
}
