// Stand-in for the game's IllagerRenderState: an illager's aggression and arm pose.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.monster.illager.AbstractIllager;

public class IllagerRenderState extends ArmedEntityRenderState {
    public boolean isAggressive;
    public AbstractIllager.IllagerArmPose armPose = AbstractIllager.IllagerArmPose.CROSSED;
}
