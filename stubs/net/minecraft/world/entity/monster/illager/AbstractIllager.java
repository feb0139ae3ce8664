// Stand-in for the game's AbstractIllager: an illager with an arm pose, arms crossed unless it says otherwise.
package net.minecraft.world.entity.monster.illager;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class AbstractIllager extends Monster {
    public enum IllagerArmPose { CROSSED, ATTACKING, SPELLCASTING }
    protected AbstractIllager(EntityType<? extends AbstractIllager> type, Level level) { super(type, level); }
    public IllagerArmPose getArmPose() { return IllagerArmPose.CROSSED; }
}
