/*
 * Builds the translucent purple overlay for an incubating block, starting from the tentacle trails
 * that the block entity reports. Each frame, extractRenderState times three effects from game time
 * plus partialTick. The first is a short pulse on the block after the latest launch. The second is
 * a ring that expands over infection-tagged blocks, shaped into lobes toward the latest tentacles.
 * The third is per-trail wave discs that start once the ring reaches full size. Every effect
 * becomes a Box placed relative to the block. submit then draws the collected Box list as
 * six-faced quads in a single custom-geometry submission.
 */
package com.example.newwind.client.renderer;

import com.example.newwind.blockentity.ActiveIncubatorBlockEntity;
import com.example.newwind.config.NewWindConfig;
import com.example.newwind.registry.ModTags;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ParticleStatus;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.jspecify.annotations.Nullable;

/**
 * "正在孵化" 视觉反馈：
 *   1. 方块本体：最近一次发射后短暂的一次性紫色脉冲。
 *   2. 污染环：延迟 BLOB_PULSE_DELAY 后逐 radius 外扩至 NewWindConfig.INCUBATOR_MAX_BLOB_RADIUS，
 *      沿触手方向成瓣，淡出期瓣宽收拢。
 *   3. 触手：污染环外扩结束后沿轨迹步进，绘制波前盘面（头部 + 拖尾）。
 */
public class ActiveIncubatorRenderer implements BlockEntityRenderer<ActiveIncubatorBlockEntity, ActiveIncubatorRenderer.State> {

    /**
     * One translucent cuboid: its offset from the block entity's origin, its edge lengths, and its
     * alpha before the clamp in renderTranslucentBox.
     */
    private record Box(float tx, float ty, float tz, float sx, float sy, float sz, float alpha) {}

    public static class State extends BlockEntityRenderState {
        /**
         * Refilled on every extractRenderState and read unchanged by submit.
         */
        final List<Box> boxes = new ArrayList<>();
    }

    // 脉冲颜色 (RGB)。
    private static final int PULSE_R = 0xCC, PULSE_G = 0xC0, PULSE_B = 0xE0;

    /** 头部单层 alpha；拖尾单层 alpha。 */
    private static final float HEAD_ALPHA = 0.05f;
    private static final float TRAIL_ALPHA = 0.02f;

    /**
     * Grows each box by 0.002 on every side, so its faces sit just outside the faces of the block
     * they cover.
     */
    private static final float Z_FIGHT_OUTSET = 0.002f;

    /** 方块本体脉冲盒高度。 */
    private static final float INCUBATOR_HEIGHT = 0.5f;
    /** 方块本体脉冲时长 (tick)。 */
    private static final int INCUBATOR_PULSE_TICKS = 15;
    /** 污染环相对最近一次发射的起跑延迟 (tick)。 */
    private static final int BLOB_PULSE_DELAY = 5;
    /** 污染环每 radius +1 占多少 game ticks。 */
    private static final int BLOB_TICKS_PER_RADIUS = 4;

    /** 污染环厚度（格）。 */
    private static final float BLOB_BAND_WIDTH = 1.4f;
    /** 污染环角向瓣的半宽（弧度）。 */
    private static final float BLOB_LOBE_HALF_WIDTH_RAD = (float) (2.0 * Math.PI / 3.0);
    // —— 动画时长 (tick)
    private static final int INCUBATOR_FADE_IN_TICKS = 2;
    private static final int BLOB_FADE_IN_TICKS = 6;
    private static final int BLOB_FADE_OUT_TICKS = 10;
    /** 触手淡入时长。 */
    private static final int TENTACLE_FADE_IN_TICKS = 10;
    /** 淡出期污染环瓣收拢后的半宽（30°）。 */
    private static final float BLOB_LOBE_COLLAPSE_HALF_WIDTH_RAD = (float) Math.toRadians(30);
    /** 拖尾步数。 */
    private static final int TRAILING_STEPS = 1;

    public ActiveIncubatorRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public State createRenderState() { return new State(); }

    /** 渲染包围盒各方向外扩格数。 */
    private static final double RENDER_BOX_HALF_SIDE = 72.0;

    @Override
    public AABB getRenderBoundingBox(ActiveIncubatorBlockEntity be) {
        // Inflates the box by 72 blocks in every direction, so ring and tentacle boxes far from
        // the incubator are still drawn when the block itself is out of view.
        return new AABB(be.getBlockPos()).inflate(RENDER_BOX_HALF_SIDE);
    }

    /** 粒子设置为"最少"时返回 true，此时跳过全部效果。 */
    private static boolean lowDetailMode() {
        Minecraft mc = Minecraft.getInstance();
        // Returns false when the client or its options are missing, so the effects still render.
        if (mc == null || mc.options == null) return false;
        return mc.options.particles().get() == ParticleStatus.MINIMAL;
    }

    @Override
    public void extractRenderState(ActiveIncubatorBlockEntity be, State s, float partialTick,
                                   Vec3 cameraPos, ModelFeatureRenderer.@Nullable CrumblingOverlay breakProgress) {
        BlockEntityRenderer.super.extractRenderState(be, s, partialTick, cameraPos, breakProgress);
        // Cleared before any early return, so boxes from an earlier frame are never drawn again.
        s.boxes.clear();
        if (be.getLevel() == null || lowDetailMode()) return;

        List<ActiveIncubatorBlockEntity.TentacleTrail> trails = be.getTentacleTrails();
        if (trails.isEmpty()) return;

        Level level = be.getLevel();
        long now = level.getGameTime();
        BlockPos bePos = be.getBlockPos();

        // -1 stays only if no trail has a launchTick of 0 or more; both the pulse and the ring are
        // then skipped.
        long mostRecentLaunch = -1;
        for (ActiveIncubatorBlockEntity.TentacleTrail t : trails) {
            if (t.launchTick > mostRecentLaunch) mostRecentLaunch = t.launchTick;
        }

        // —— 方块本体脉冲 (start)
        if (mostRecentLaunch >= 0
            && now - mostRecentLaunch < INCUBATOR_PULSE_TICKS) {
            float age = (now - mostRecentLaunch) + partialTick;
            // Fades in over 2 ticks and out over 15. At age 1 the fade is smoothstep(0.5)=0.5
            // times (1-smoothstep(1/15)≈0.987), which gives about 0.49.
            float fade = smoothstep(age / INCUBATOR_FADE_IN_TICKS)
                * (1 - smoothstep(age / INCUBATOR_PULSE_TICKS));
            s.boxes.add(new Box(
                -Z_FIGHT_OUTSET, -Z_FIGHT_OUTSET, -Z_FIGHT_OUTSET,
                1.0f + Z_FIGHT_OUTSET * 2, INCUBATOR_HEIGHT + Z_FIGHT_OUTSET * 2, 1.0f + Z_FIGHT_OUTSET * 2,
                HEAD_ALPHA * fade));
        }

        int maxBlobRadius = NewWindConfig.INCUBATOR_MAX_BLOB_RADIUS.get();
        // Tentacles wait until the ring has fully expanded. With a max radius of 8, that is
        // 5+8*4=37 ticks after launch.
        int tentacleStartOffset = BLOB_PULSE_DELAY + maxBlobRadius * BLOB_TICKS_PER_RADIUS;

        // —— 外扩 (blob) —— 以最近一次发射为起点。
        if (mostRecentLaunch >= 0) {
            // Ring age counts from 5 ticks after the latest launch. With radius 8, travel is 32
            // and the ring lives for 42 ticks.
            float blobAge = (now - mostRecentLaunch - BLOB_PULSE_DELAY) + partialTick;
            float travel = maxBlobRadius * BLOB_TICKS_PER_RADIUS;
            float blobDuration = travel + BLOB_FADE_OUT_TICKS;
            if (blobAge >= 0 && blobAge < blobDuration) {
                // Grows by a quarter block per tick and holds at the max radius during the
                // fade-out. At blobAge 10 it is 2.5.
                float outerBoundRadius = Math.min(blobAge, travel) / BLOB_TICKS_PER_RADIUS;
                // The fade-out factor stays at 1 until blobAge passes travel, because smoothstep
                // of a negative value is 0.
                float fade = smoothstep(blobAge / BLOB_FADE_IN_TICKS)
                    * (1 - smoothstep((blobAge - travel) / BLOB_FADE_OUT_TICKS));
                if (fade > 0) {
                    // 只取最近一次发射的触手方向。
                    List<Float> activeAngles = new ArrayList<>();
                    for (ActiveIncubatorBlockEntity.TentacleTrail t : trails) {
                        // Only trails from the latest launch that have at least one step give a
                        // lobe direction.
                        if (t.launchTick != mostRecentLaunch || t.steps.isEmpty()) continue;
                        ActiveIncubatorBlockEntity.TrailStep first = t.steps.get(0);
                        int adx = first.pos.getX() - bePos.getX();
                        int adz = first.pos.getZ() - bePos.getZ();
                        // A first step straight above or below the block has no horizontal
                        // bearing, so it adds no lobe.
                        if (adx == 0 && adz == 0) continue;
                        // Uses the same atan2(dz, dx) convention as the cell bearings in
                        // collectBlobRing, so the two angles can be compared directly.
                        activeAngles.add((float) Math.atan2(adz, adx));
                    }
                    // 淡出期瓣宽渐收。
                    float collapseT = smoothstep(Math.max(0f, (blobAge - travel) / BLOB_FADE_OUT_TICKS));
                    float currentLobeHalfWidth = BLOB_LOBE_HALF_WIDTH_RAD
                        + (BLOB_LOBE_COLLAPSE_HALF_WIDTH_RAD - BLOB_LOBE_HALF_WIDTH_RAD) * collapseT;
                    // With no lobe directions the ring is drawn as a full circle at uniform alpha.
                    collectBlobRing(s.boxes, level, bePos, maxBlobRadius, outerBoundRadius,
                        HEAD_ALPHA * fade, activeAngles, currentLobeHalfWidth);
                }
            }
        }

        // —— 触手 (tentacle trails) —— 每条独立淡入。
        for (ActiveIncubatorBlockEntity.TentacleTrail trail : trails) {
            if (trail.launchTick < 0) continue;
            // Each trail is timed from its own launch, so older trails can already be advancing
            // while a new ring grows.
            long elapsedTicks = now - trail.launchTick - tentacleStartOffset;
            if (elapsedTicks < 0) continue;

            float tentacleFade = smoothstep((elapsedTicks + partialTick) / TENTACLE_FADE_IN_TICKS);

            // 头部每 3 tick 前进一步
            int head = (int) (elapsedTicks / ActiveIncubatorBlockEntity.PULSE_TICKS_PER_BLOCK);
            int size = trail.steps.size();
            if (size == 0 || head >= size) continue;

            // Draws the head at HEAD_ALPHA and the one step behind it at TRAIL_ALPHA. Indexes
            // below 0 are skipped near the start.
            for (int back = 0; back <= TRAILING_STEPS; back++) {
                int idx = head - back;
                if (idx < 0 || idx >= size) continue;
                float alpha = (back == 0 ? HEAD_ALPHA : TRAIL_ALPHA) * tentacleFade;
                ActiveIncubatorBlockEntity.TrailStep step = trail.steps.get(idx);
                // tentacleFade is passed as both the alpha factor and the radius scale, so the
                // disc grows in size as it fades in.
                collectWaveDisc(s.boxes, level, bePos, step, alpha, tentacleFade);
            }
        }
    }

    @Override
    public void submit(State s, PoseStack poseStack, SubmitNodeCollector collector,
                       CameraRenderState cam) {
        if (s.boxes.isEmpty()) return;

        List<Box> boxes = s.boxes;
        // Every box goes through one debugQuads submission. The pose matrix is copied for each box
        // so that translations never pile up.
        collector.submitCustomGeometry(poseStack, RenderTypes.debugQuads(), (pose, vc) -> {
            for (Box b : boxes) {
                Matrix4f m = new Matrix4f(pose.pose());
                m.translate(b.tx, b.ty, b.tz);
                renderTranslucentBox(m, vc, b.sx, b.sy, b.sz, b.alpha);
            }
        });
    }

    /**
     * 触手波前盘面：半径按调用方传入的 {@code radiusScale} 缩放。
     * alpha 或 radiusScale ≤ 0 时不绘制。
     */
    private static void collectWaveDisc(List<Box> boxes, Level level,
                                        BlockPos bePos, ActiveIncubatorBlockEntity.TrailStep step,
                                        float alpha, float radiusScale) {
        if (alpha <= 0 || radiusScale <= 0) return;
        // Example: a step radius of 3 with scale 0.5 gives 1.5, so rXZ=2, rY=3 and the distance
        // limit is 2.0.
        float effectiveRadius = step.radius * radiusScale;
        // 用 ceil 而非 floor，保证起步阶段 (scale < 1) 至少覆盖 1 格。
        int rXZ = Math.max(1, (int) Math.ceil(effectiveRadius));
        // The vertical scan runs one block further than the horizontal one. The sphere test below
        // still limits which cells are kept.
        int rY = rXZ + 1;
        float distLimit = effectiveRadius + 0.5f;
        float distLimitSq = distLimit * distLimit;

        BlockPos.MutableBlockPos cell = new BlockPos.MutableBlockPos();
        for (int dx = -rXZ; dx <= rXZ; dx++) {
            for (int dz = -rXZ; dz <= rXZ; dz++) {
                for (int dy = -rY; dy <= rY; dy++) {
                    // Spherical cut with a 0.5 margin, so cells whose centers sit half a block
                    // beyond the radius still count.
                    if (dx * dx + dy * dy + dz * dz > distLimitSq) continue;
                    cell.set(step.pos.getX() + dx, step.pos.getY() + dy, step.pos.getZ() + dz);
                    // Only blocks tagged INFECTION_BLOCKS get a box, and each candidate cell is a
                    // block-state lookup in the level.
                    if (!level.getBlockState(cell).is(ModTags.Blocks.INFECTION_BLOCKS)) continue;

                    // Offsets are taken from bePos because submit draws relative to the block
                    // entity's pose.
                    float tx = cell.getX() - bePos.getX() - Z_FIGHT_OUTSET;
                    float ty = cell.getY() - bePos.getY() - Z_FIGHT_OUTSET;
                    float tz = cell.getZ() - bePos.getZ() - Z_FIGHT_OUTSET;
                    float side = 1.0f + Z_FIGHT_OUTSET * 2;
                    boxes.add(new Box(tx, ty, tz, side, side, side, alpha));
                }
            }
        }
    }

    /**
     * 污染环：绘制距中心在 [waveRadius - BLOB_BAND_WIDTH, outer] 之间的感染方块，
     * outer 封顶于 maxBlobRadius + 0.5。有触手方向时，按与最近触手的角距淡出。
     */
    private static void collectBlobRing(List<Box> boxes, Level level,
                                        BlockPos bePos, int maxBlobRadius,
                                        float waveRadius, float alpha,
                                        List<Float> tentacleAngles, float lobeHalfWidthRad) {
        // Example: a waveRadius of 2.5 with max 8 keeps cells whose integer distance from the
        // center lies in [1.1, 2.5], a band 1.4 blocks thick.
        float outer = Math.min(waveRadius, maxBlobRadius + 0.5f);
        float inner = Math.max(0f, waveRadius - BLOB_BAND_WIDTH);
        float outerSq = outer * outer;
        float innerSq = inner * inner;
        // Scan extent is ceil(outer) and at least 1, capped at max+1. For 2.5 it is 3.
        int r = Math.min(maxBlobRadius + 1, Math.max(1, (int) Math.ceil(outer)));

        BlockPos.MutableBlockPos cell = new BlockPos.MutableBlockPos();
        for (int dx = -r; dx <= r; dx++) {
            for (int dy = -r; dy <= r; dy++) {
                for (int dz = -r; dz <= r; dz++) {
                    float distSq = dx * dx + dy * dy + dz * dz;
                    if (distSq > outerSq || distSq < innerSq) continue;
                    float cellAlpha = alpha;
                    // 角向带：cell 方位须接近任一触手才显示，按角距 fade 至 0；
                    // lobeHalfWidthRad 在淡出期收窄。
                    if (!tentacleAngles.isEmpty() && dx * dx + dz * dz >= 1) {
                        float cellAngle = (float) Math.atan2(dz, dx);
                        float minAngDist = Float.MAX_VALUE;
                        for (int i = 0; i < tentacleAngles.size(); i++) {
                            float d = Math.abs(angularDiff(cellAngle, tentacleAngles.get(i)));
                            if (d < minAngDist) minAngDist = d;
                        }
                        if (minAngDist >= lobeHalfWidthRad) continue;
                        // Example: with a half width of 120° and a nearest tentacle 60° away,
                        // t=0.5 and smoothstep gives 0.5, which halves the alpha.
                        float angIntensity = smoothstep((lobeHalfWidthRad - minAngDist) / lobeHalfWidthRad);
                        if (angIntensity <= 0) continue;
                        cellAlpha = alpha * angIntensity;
                    }
                    cell.set(bePos.getX() + dx, bePos.getY() + dy, bePos.getZ() + dz);
                    if (!level.getBlockState(cell).is(ModTags.Blocks.INFECTION_BLOCKS)) continue;

                    float tx = cell.getX() - bePos.getX() - Z_FIGHT_OUTSET;
                    float ty = cell.getY() - bePos.getY() - Z_FIGHT_OUTSET;
                    float tz = cell.getZ() - bePos.getZ() - Z_FIGHT_OUTSET;
                    float side = 1.0f + Z_FIGHT_OUTSET * 2;
                    boxes.add(new Box(tx, ty, tz, side, side, side, cellAlpha));
                }
            }
        }
    }

    /** 包到 (-PI, PI]。 */
    private static float angularDiff(float a, float b) {
        // Example: 170° minus -170° is 340°, which wraps to -20°. The inputs come from atan2, so
        // each loop runs at most once.
        float d = a - b;
        float twoPi = (float) (Math.PI * 2);
        while (d > Math.PI) d -= twoPi;
        while (d <= -Math.PI) d += twoPi;
        return d;
    }

    /**
     * Clamped cubic ease 3t²−2t³ with zero slope at both ends, so fades begin and end without a
     * jump.
     */
    private static float smoothstep(float t) {
        if (t <= 0) return 0;
        if (t >= 1) return 1;
        return t * t * (3 - 2 * t);
    }

    private static void renderTranslucentBox(Matrix4f matrix, VertexConsumer vc,
                                             float sx, float sy, float sz, float alpha) {
        // Clamps to [0,1] and truncates. HEAD_ALPHA 0.05 gives 12 of 255.
        int a = (int) (Math.max(0, Math.min(1, alpha)) * 255);
        int r = PULSE_R, g = PULSE_G, b = PULSE_B;
        // Six faces of four vertices each, in this order: bottom, top, -Z, +Z, -X, +X.
        vc.addVertex(matrix, 0, 0, 0).setColor(r, g, b, a);
        vc.addVertex(matrix, 0, 0, sz).setColor(r, g, b, a);
        vc.addVertex(matrix, sx, 0, sz).setColor(r, g, b, a);
        vc.addVertex(matrix, sx, 0, 0).setColor(r, g, b, a);

        vc.addVertex(matrix, 0, sy, 0).setColor(r, g, b, a);
        vc.addVertex(matrix, sx, sy, 0).setColor(r, g, b, a);
        vc.addVertex(matrix, sx, sy, sz).setColor(r, g, b, a);
        vc.addVertex(matrix, 0, sy, sz).setColor(r, g, b, a);

        vc.addVertex(matrix, 0, 0, 0).setColor(r, g, b, a);
        vc.addVertex(matrix, sx, 0, 0).setColor(r, g, b, a);
        vc.addVertex(matrix, sx, sy, 0).setColor(r, g, b, a);
        vc.addVertex(matrix, 0, sy, 0).setColor(r, g, b, a);

        vc.addVertex(matrix, 0, 0, sz).setColor(r, g, b, a);
        vc.addVertex(matrix, 0, sy, sz).setColor(r, g, b, a);
        vc.addVertex(matrix, sx, sy, sz).setColor(r, g, b, a);
        vc.addVertex(matrix, sx, 0, sz).setColor(r, g, b, a);

        vc.addVertex(matrix, 0, 0, 0).setColor(r, g, b, a);
        vc.addVertex(matrix, 0, sy, 0).setColor(r, g, b, a);
        vc.addVertex(matrix, 0, sy, sz).setColor(r, g, b, a);
        vc.addVertex(matrix, 0, 0, sz).setColor(r, g, b, a);

        vc.addVertex(matrix, sx, 0, 0).setColor(r, g, b, a);
        vc.addVertex(matrix, sx, 0, sz).setColor(r, g, b, a);
        vc.addVertex(matrix, sx, sy, sz).setColor(r, g, b, a);
        vc.addVertex(matrix, sx, sy, 0).setColor(r, g, b, a);
    }
}
