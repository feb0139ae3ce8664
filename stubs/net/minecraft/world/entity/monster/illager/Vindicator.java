// Stand-in for the game's Vindicator: attacks with raised arms when aggressive.
package net.minecraft.world.entity.monster.illager;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Vindicator extends AbstractIllager {
    public Vindicator(EntityType<? extends Vindicator> type, Level level) { super(type, level); }
    @Override public IllagerArmPose getArmPose() { return isAggressive() ? IllagerArmPose.ATTACKING : IllagerArmPose.CROSSED; }
}
