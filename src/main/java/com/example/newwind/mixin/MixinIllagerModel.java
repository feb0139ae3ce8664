package com.example.newwind.mixin;

import com.example.newwind.client.render.IllagerDrinkRenderData;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.monster.illager.IllagerModel;
import net.minecraft.client.renderer.entity.state.IllagerRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

// Animates vanilla illager arms while drinking:
// holds a bottle-carry pose and adds slow wobble + periodic gulp motion.
@Mixin(IllagerModel.class)
public abstract class MixinIllagerModel {
    // Ticks over which the drinking pose eases in.
    private static final float EASE_TICKS = 8.0F;

    // Base drinking-arm targets (with subtle wobble layered on top).
    private static final float TARGET_RIGHT_ARM_X = -1.45F;
    private static final float TARGET_RIGHT_ARM_Y = -0.3F;
    private static final float TARGET_HEAD_X = -0.35F;

    // Gulp timing/strength.
    private static final float GULP_FREQ = 0.5F;
    /**
     * Gulp amplitudes are in radians. A full gulp lifts the head by about 0.075.
     */
    private static final float GULP_HEAD_AMP = 0.075F;
    private static final float GULP_ARM_AMP = 0.06F;
    private static final float GULP_NOSE_AMP = 0.035F;

    @Shadow private ModelPart arms;
    @Shadow private ModelPart rightArm;
    @Shadow private ModelPart leftArm;
    @Shadow private ModelPart head;

    /**
     * This runs at TAIL, so vanilla has already posed the parts. Every lerp below blends away from
     * that pose.
     */
    @Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/IllagerRenderState;)V", at = @At("TAIL"))
    private void newwind$drinkAnimation(IllagerRenderState entityRenderState, CallbackInfo info) {
        IllagerDrinkRenderData.DrinkPose pose = entityRenderState.getRenderData(IllagerDrinkRenderData.KEY);
        // A null pose means the illager is not drinking, so the vanilla pose is kept as is.
        if (pose == null) return;

        float drinkElapsed = pose.elapsed();

        // Hide vanilla folded-arms pose during drinking.
        this.arms.visible = false;
        // The single folded arms part is swapped for the separate arms so each can be posed.
        this.rightArm.visible = true;
        this.leftArm.visible = true;

        // Ease-in blend weight (0 -> 1).
        float easeIn = Mth.clamp(drinkElapsed / EASE_TICKS, 0.0F, 1.0F);
        // Elapsed 4 ticks gives easeIn 0.5 and blend 0.5. Elapsed 2 gives 0.25 and blend 0.156.
        // From 8 ticks on, blend is 1.
        float blend = easeIn * easeIn * (3.0F - 2.0F * easeIn); // smoothstep

        // Slow, asymmetric wobble so it isn't directly tied to the gulp timing.
        float wobbleFreq = 0.045F + 0.004F * (pose.idSeed() % 10);
        // For a seed of 7 the frequency is 0.045 + 0.028 = 0.073 per tick.
        float wobblePhase = drinkElapsed * wobbleFreq;

        float armTremor = Mth.sin(wobblePhase * 1.8F) * 0.025F * blend;
        float armYWobble = Mth.cos(wobblePhase * 1.2F + 0.4F) * 0.020F * blend;
        float headBobX = Mth.cos(wobblePhase * 0.9F + 0.5F) * 0.040F * blend;
        float headBobY = Mth.sin(wobblePhase * 0.7F) * 0.035F * blend;
        float offArmSway = Mth.sin(wobblePhase * 0.8F + 1.2F) * 0.030F * blend;

        // Gulp pulse: signed squared sine; only its positive half drives the gulp.
        float gulpPhase = drinkElapsed * GULP_FREQ;
        float gulpRaw = Mth.sin(gulpPhase);
        // Squaring while keeping the sign sharpens each peak. With GULP_FREQ 0.5 a gulp comes
        // about every 12.6 ticks.
        float gulpPulse = gulpRaw * Math.abs(gulpRaw);

        boolean leftHanded = entityRenderState.mainArm == HumanoidArm.LEFT;
        ModelPart drinkArm = leftHanded ? this.leftArm : this.rightArm;
        ModelPart offArm = leftHanded ? this.rightArm : this.leftArm;
        // The Y target is mirrored for left-handed illagers. Only the X target is shared by both
        // sides.
        float drinkArmYTarget = leftHanded ? -TARGET_RIGHT_ARM_Y : TARGET_RIGHT_ARM_Y;
        float offArmSwaySign = leftHanded ? -1.0F : 1.0F;

        // Lift the drinking arm slightly during gulp.
        float gulpArm = -GULP_ARM_AMP * Math.max(gulpPulse, 0.0F) * blend;
        // Every wobble and gulp term is scaled by blend, so at blend 0 the vanilla pose is
        // untouched.
        drinkArm.xRot   = Mth.lerp(blend, drinkArm.xRot, TARGET_RIGHT_ARM_X) + armTremor + gulpArm;
        drinkArm.yRot   = Mth.lerp(blend, drinkArm.yRot, drinkArmYTarget) + armYWobble * offArmSwaySign;
        drinkArm.zRot   = Mth.lerp(blend, drinkArm.zRot, 0.0F);

        offArm.xRot  = Mth.lerp(blend, offArm.xRot, 0.0F) + offArmSway * offArmSwaySign;
        offArm.yRot  = Mth.lerp(blend, offArm.yRot, 0.0F);
        offArm.zRot  = Mth.lerp(blend, offArm.zRot, 0.0F);

        // Head wobble + gulp nod.
        float headGulp = -GULP_HEAD_AMP * Math.max(gulpPulse, 0.0F) * blend;
        this.head.xRot   = Mth.lerp(blend, this.head.xRot, TARGET_HEAD_X) + headBobX + headGulp;
        // The head yaw fades to zero as blend reaches 1, leaving only the bob.
        this.head.yRot   = (this.head.yRot * (1.0F - blend)) + headBobY;

        // Nose follows the gulp when the model has one.
        ModelPart nose = newwind$noseOrNull(this.head);
        if (nose != null) {
            float gulpNose = -GULP_NOSE_AMP * Math.max(gulpPulse, 0.0F) * blend;
            float noseDrift = Mth.cos(wobblePhase * 0.7F) * 0.025F * blend;
            // The nose rotations are set outright, not blended, because vanilla gives them no pose
            // to blend from.
            nose.xRot = gulpNose;
            nose.zRot = noseDrift;
        }
    }

    /** Returns the head's "nose" child, or null if the model has none. */
    private static ModelPart newwind$noseOrNull(ModelPart head) {
        // getChild throws when the part is missing, and this lookup runs on every frame the
        // illager drinks.
        try {
            return head.getChild("nose");
        } catch (RuntimeException ignored) {
            return null;
        }
    }
}
