// Stand-in for the game's IllagerModel: head with nose, body, folded arms or two free arms; each frame starts from the rest pose.
package net.minecraft.client.model.monster.illager;

import java.util.Map;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.IllagerRenderState;
import net.minecraft.world.entity.monster.illager.AbstractIllager;

public class IllagerModel<S extends IllagerRenderState> extends EntityModel<S> {
    private final ModelPart head, arms, rightArm, leftArm;

    public IllagerModel() {
        super(new ModelPart(Map.of("head", new ModelPart(Map.of("nose", new ModelPart(Map.of()))),
                "body", new ModelPart(Map.of()), "arms", new ModelPart(Map.of()),
                "right_arm", new ModelPart(Map.of()), "left_arm", new ModelPart(Map.of()))));
        head = root().getChild("head"); arms = root().getChild("arms");
        rightArm = root().getChild("right_arm"); leftArm = root().getChild("left_arm");
    }

    /**
     * Unlike the game's model, no head turn, attack, spellcasting or weapon pose is set; the head
     * and free arms always stay at zero rotation.
     */
    @Override
    public void setupAnim(S state) {
        for (ModelPart p : new ModelPart[] {head, rightArm, leftArm}) p.xRot = p.yRot = p.zRot = 0;
        boolean crossed = state.armPose == AbstractIllager.IllagerArmPose.CROSSED;
        arms.visible = crossed;
        rightArm.visible = leftArm.visible = !crossed;
    }
}
