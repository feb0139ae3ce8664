/*
 * Starts the game as a client and checks what the mod's client code produces. The checks cover
 * cauldron tint colours, the items and models that mob and block entity renderers submit, an
 * illager drinking pose applied through the mixin handler, the alchemy debug-screen lines, and the
 * brine fluid's tint and fog. start gives each test a fresh level and the client instance.
 * Renderers submit into a SubmitNodeCollector with an identity PoseStack, and at() reads each
 * submitted translation relative to the entity or block origin.
 */
package com.example.newwind.client;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.attachment.ModAttachments;
import com.example.newwind.block.BeetrootCauldronBlock;
import com.example.newwind.blockentity.ActiveIncubatorBlockEntity;
import com.example.newwind.blockentity.AlchemyCauldronBlockEntity;
import com.example.newwind.blockentity.PotionCauldronBlockEntity;
import com.example.newwind.client.render.IllagerDrinkAnimState;
import com.example.newwind.mixin.MixinIllagerModel;
import com.example.newwind.registry.ModBlocks;
import com.example.newwind.registry.ModEffects;
import com.example.newwind.registry.ModFluids;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.monster.illager.IllagerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.IllagerRenderState;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.illager.AbstractIllager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.extensions.common.IClientFluidTypeExtensions;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import standin.Launcher;

/** Issue 16: the client's renderers, layers, colours and render-state data, started as a client. */
class ClientRenderTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private ServerLevel level;
    private Minecraft mc;

    @BeforeEach
    void start() {
        // Each test launches again, so blocks, entities and attachment data from one test never
        // reach the next.
        level = Launcher.start(Dist.CLIENT).level;
        mc = Minecraft.getInstance();
    }

    /**
     * Submits at partial tick 0 with a fresh identity PoseStack. The collector keeps the submitted
     * items and models in order, so tests can index them.
     */
    private SubmitNodeCollector render(Entity e) {
        SubmitNodeCollector c = new SubmitNodeCollector();
        mc.getEntityRenderDispatcher().submit(e, 0.0F, new PoseStack(), c);
        return c;
    }

    private <T extends Mob> T mob(EntityType<T> type) {
        // The mob is added to the level so that it is in the world when renderers read it.
        T m = type.create(level, EntitySpawnReason.COMMAND);
        level.addFreshEntity(m);
        return m;
    }

    /**
     * Reads only the translation part of a submitted pose and ignores rotation and scale.
     */
    private static Vector3f at(Matrix4f pose) { return pose.getTranslation(new Vector3f()); }

    @Test
    void blockColoursOfTheCauldrons() {
        // The boiling water cauldron's in-world colour is the reference: an alchemy cauldron in
        // the world must match it. Without a level and position, the alchemy cauldron must instead
        // give the fixed constant on 463.
        int water = mc.getBlockColors().getColor(ModBlocks.BOILING_WATER_CAULDRON.get().defaultBlockState(), mc.level, POS, 0);
        assertEquals(0xDFE6E8, mc.getBlockColors().getColor(ModBlocks.BRINE_CAULDRON.get().defaultBlockState(), mc.level, POS, 0));
        assertEquals(water, mc.getBlockColors().getColor(ModBlocks.ALCHEMY_CAULDRON.get().defaultBlockState(), mc.level, POS, 0));
        assertEquals(0x3F76E4, mc.getBlockColors().getColor(ModBlocks.ALCHEMY_CAULDRON.get().defaultBlockState(), null, null, 0));

        BlockState potion = ModBlocks.POTION_CAULDRON.get().defaultBlockState();
        // The block is placed through the server level but its colour is read through mc.level.
        // The test therefore expects the block entity's contents to be visible from the client
        // view.
        level.setBlockAndUpdate(POS, potion);
        assertEquals(0x3F76E4, mc.getBlockColors().getColor(potion, mc.level, POS, 0), "empty potion cauldron shows water");
        PotionContents contents = new PotionContents(Potions.POISON);
        ((PotionCauldronBlockEntity) level.getBlockEntity(POS)).setContents(contents);
        // Once the poison contents are set, the tint is the potion colour with its alpha byte
        // forced to full.
        assertEquals(0xFF000000 | contents.getColor(), mc.getBlockColors().getColor(potion, mc.level, POS, 0));

        BlockState beet = ModBlocks.BEETROOT_CAULDRON.get().defaultBlockState();
        assertEquals(0x3F76E4, mc.getBlockColors().getColor(beet.setValue(BeetrootCauldronBlock.PHASE, BeetrootCauldronBlock.Phase.RAW), null, null, 0));
        // The mashed colour depends on BEETROOT_COUNT: two and five beetroots give different
        // constants. RAW and SUGAR give fixed values with no count set.
        assertEquals(0xA02D42, mc.getBlockColors().getColor(beet.setValue(BeetrootCauldronBlock.PHASE, BeetrootCauldronBlock.Phase.MASHED).setValue(BeetrootCauldronBlock.BEETROOT_COUNT, 2), null, null, 0));
        assertEquals(0x4C0816, mc.getBlockColors().getColor(beet.setValue(BeetrootCauldronBlock.PHASE, BeetrootCauldronBlock.Phase.MASHED).setValue(BeetrootCauldronBlock.BEETROOT_COUNT, 5), null, null, 0));
        assertEquals(0xFFFFFF, mc.getBlockColors().getColor(beet.setValue(BeetrootCauldronBlock.PHASE, BeetrootCauldronBlock.Phase.SUGAR), null, null, 0));
    }

    @Test
    void secondaryWeaponOnBackOrHipAndPotionInHand() {
        Mob skeleton = mob(EntityType.SKELETON);
        // The bow is stored as the secondary weapon attachment and must be the first submitted
        // item, placed on the back at (0, 0.42, 0.22).
        skeleton.setData(ModAttachments.SECONDARY_WEAPON.get(), new ItemStack(Items.BOW));
        SubmitNodeCollector.Item bow = render(skeleton).items.get(0);
        assertTrue(bow.stack().is(Items.BOW));
        assertEquals(new Vector3f(0, 0.42F, 0.22F), at(bow.pose()), "bow on the back");

        Mob piglin = mob(EntityType.PIGLIN);
        piglin.setData(ModAttachments.SECONDARY_WEAPON.get(), new ItemStack(Items.GOLDEN_SWORD));
        assertEquals(0.28F, at(render(piglin).items.get(0).pose()).x, 1e-5, "sword at the right hip");
        // Switching the main arm flips the sword's x offset from 0.28 to −0.28.
        piglin.setMainArm(HumanoidArm.LEFT);
        assertEquals(-0.28F, at(render(piglin).items.get(0).pose()).x, 1e-5, "mirrored when left-handed");
        piglin.setInvisible(true);
        assertTrue(render(piglin).items.isEmpty(), "nothing on an invisible mob");
        // The skeleton still holds its bow attachment here, so an empty list shows that babies are
        // skipped.
        skeleton.setBaby(true);
        assertTrue(render(skeleton).items.isEmpty(), "nothing on a baby");

        Mob pillager = mob(EntityType.PILLAGER);
        // Pillagers use their own attachment, and the weapon sits at the illager hip offset (0.30,
        // 0.95, 0).
        pillager.setData(ModAttachments.PILLAGER_SECONDARY_WEAPON.get(), new ItemStack(Items.GOLDEN_AXE));
        assertEquals(new Vector3f(0.30F, 0.95F, 0), at(render(pillager).items.get(0).pose()), "illager hip");

        Mob vindicator = mob(EntityType.VINDICATOR);
        // The vindicator submits exactly one item both when calm and when aggressive. That count
        // shows the mod's potion layer and the vanilla layer never both draw the potion.
        vindicator.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, PotionContents.createItemStack(Items.POTION, Potions.POISON));
        assertEquals(1, render(vindicator).items.size(), "the potion layer draws what the vanilla layer leaves out");
        vindicator.setAggressive(true);
        assertEquals(1, render(vindicator).items.size(), "an aggressive vindicator's own layer draws it, once");
    }

    @Test
    void immortalityJitterSlimeScaleAndDrinkPose() {
        Mob zombie = mob(EntityType.ZOMBIE);
        // Without the effect the zombie model sits at the origin. With the marker effect it moves
        // by a nonzero x of at most 0.05, with z also within 0.05 and y left at zero.
        assertEquals(new Vector3f(), at(render(zombie).models.get(0).pose()));
        zombie.addEffect(new MobEffectInstance(ModEffects.UNDEAD_IMMORTALITY_MARKER, 100));
        Vector3f jitter = at(render(zombie).models.get(0).pose());
        assertTrue(Math.abs(jitter.x) <= 0.05F && Math.abs(jitter.z) <= 0.05F && jitter.y == 0 && jitter.x != 0, jitter.toString());

        Slime slime = mob(EntityType.SLIME);
        // The slime is size 2 with a target of 4. With 12 transition ticks left the scale is 1.0,
        // the start; at 0 ticks it is 4 / 2 = 2.0.
        slime.setSize(2, true);
        slime.setData(ModAttachments.SLIME_TRANSITION_TARGET.get(), 4);
        slime.setData(ModAttachments.SLIME_TRANSITION_TICKS.get(), 12);
        assertEquals(1.0F, render(slime).models.get(0).pose().m00(), 1e-5, "transition start");
        slime.setData(ModAttachments.SLIME_TRANSITION_TICKS.get(), 0);
        assertEquals(2.0F, render(slime).models.get(0).pose().m00(), 1e-5, "size 2 scaled to 4");

        Mob vindicator = mob(EntityType.VINDICATOR);
        vindicator.setItemInHand(net.minecraft.world.InteractionHand.MAIN_HAND, PotionContents.createItemStack(Items.POTION, Potions.POISON));
        IllagerRenderState state = null;
        // Renders five frames at ticks 100, 102 … 108 and keeps the last render state. The drink
        // therefore counts from tick 100, and the pose is checked 8 ticks in.
        for (int t = 100; t <= 108; t += 2) { vindicator.tickCount = t; state = (IllagerRenderState) render(vindicator).models.get(0).state(); }
        @SuppressWarnings("unchecked")
        IllagerModel<IllagerRenderState> model = (IllagerModel<IllagerRenderState>) ((LivingEntityRenderer<?, ?, ?>) mc.getEntityRenderDispatcher().renderers.get(EntityType.VINDICATOR)).getModel();
        // setupAnim runs first, as it would in the game, and leaves the folded arms visible. Only
        // then is the mixin handler applied.
        model.setupAnim(state);
        ModelPart root = model.root();
        assertTrue(root.getChild("arms").visible, "folded arms before the drink animation");
        drinkAnimation(model, state);
        assertFalse(root.getChild("arms").visible);
        assertTrue(root.getChild("right_arm").visible);
        assertEquals(-1.45F, root.getChild("right_arm").xRot, 0.12F, "drinking arm raised after 8 ticks");
        assertEquals(-0.35F, root.getChild("head").xRot, 0.15F, "head tipped back");

        // A young illager's drink goes on while an older illager's frames run the cleanup.
        AbstractIllager old = mob(EntityType.PILLAGER);
        // The old pillager's 1024 frames at tick 5000 should trigger cleanup of stale drink
        // entries. The vindicator then reports 110 − 100 = 10 ticks elapsed, which shows its drink
        // start survived that cleanup.
        old.tickCount = 5000;
        vindicator.tickCount = 110;
        for (int i = 0; i < 1024; i++) IllagerDrinkAnimState.elapsed(old, 0.0F);
        assertEquals(10.0F, IllagerDrinkAnimState.elapsed((AbstractIllager) vindicator, 0.0F), 1e-5);
    }

    /** Calls the mixin's handler as the injection at the end of IllagerModel.setupAnim would. */
    private static void drinkAnimation(IllagerModel<IllagerRenderState> model, IllagerRenderState state) {
        try {
            // An empty anonymous subclass gives an instance of the mixin class to call the handler
            // on.
            MixinIllagerModel mixin = new MixinIllagerModel() {};
            // Maps each of the mixin's field names to a child of the model root, so the handler
            // moves the same parts that the test later reads back.
            for (Map.Entry<String, String> e : Map.of("arms", "arms", "rightArm", "right_arm", "leftArm", "left_arm", "head", "head").entrySet()) {
                Field f = MixinIllagerModel.class.getDeclaredField(e.getKey());
                f.setAccessible(true);
                f.set(mixin, model.root().getChild(e.getValue()));
            }
            // Looks up the handler by name and calls it with a fresh, non-cancellable CallbackInfo
            // named for setupAnim. Any reflection failure becomes an AssertionError, so the test
            // fails instead of throwing a checked exception.
            Method m = MixinIllagerModel.class.getDeclaredMethod("newwind$drinkAnimation", IllagerRenderState.class, CallbackInfo.class);
            m.setAccessible(true);
            m.invoke(mixin, state, new CallbackInfo("setupAnim", false));
        } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    @Test
    void blockEntityRenderersSubmitFromTheirState() {
        level.setBlockAndUpdate(POS, ModBlocks.ACTIVE_INCUBATOR.get().defaultBlockState());
        ActiveIncubatorBlockEntity incubator = (ActiveIncubatorBlockEntity) level.getBlockEntity(POS);
        // Adds one trail with a single step three blocks east. No launchTick is set yet, so the
        // renderer should submit nothing.
        ActiveIncubatorBlockEntity.TentacleTrail trail = new ActiveIncubatorBlockEntity.TentacleTrail(new ArrayList<>(List.of(new ActiveIncubatorBlockEntity.TrailStep(POS.east(3), 1.0F))));
        incubator.getTentacleTrails().add(trail);
        SubmitNodeCollector c = new SubmitNodeCollector();
        mc.getBlockEntityRenderDispatcher().submit(incubator, 1.0F, new PoseStack(), c);
        assertTrue(c.geometry.isEmpty(), "no pulse before a launch");
        // Setting the launch to the current game time starts the pulse. The same collector is
        // reused, and because the first submit added nothing, index 0 holds the pulse: 6 quads × 4
        // vertices = 24.
        trail.launchTick = level.getGameTime();
        mc.getBlockEntityRenderDispatcher().submit(incubator, 1.0F, new PoseStack(), c);
        assertEquals(24, c.geometry.get(0).vertices().size(), "one pulse box of six quads");
        assertTrue(c.geometry.get(0).vertices().get(0).a() > 0);

        BlockPos cauldron = POS.east(10);
        level.setBlockAndUpdate(cauldron, ModBlocks.ALCHEMY_CAULDRON.get().defaultBlockState());
        AlchemyCauldronBlockEntity alchemy = (AlchemyCauldronBlockEntity) level.getBlockEntity(cauldron);
        alchemy.addIngredient(new ItemStack(Items.GLOWSTONE_DUST));
        alchemy.addIngredient(new ItemStack(Items.REDSTONE));
        c = new SubmitNodeCollector();
        // Each of the two ingredients is drawn as an item whose horizontal distance from the block
        // centre (0.5, 0.5) is 0.25.
        mc.getBlockEntityRenderDispatcher().submit(alchemy, 0.0F, new PoseStack(), c);
        assertEquals(2, c.items.size());
        for (SubmitNodeCollector.Item item : c.items) {
            Vector3f p = at(item.pose());
            assertEquals(0.25F, Math.hypot(p.x - 0.5F, p.z - 0.5F), 1e-4, "ingredients orbit the centre");
        }

        BlockPos beet = POS.west(10);
        BlockState raw = ModBlocks.BEETROOT_CAULDRON.get().defaultBlockState().setValue(BeetrootCauldronBlock.PHASE, BeetrootCauldronBlock.Phase.RAW).setValue(BeetrootCauldronBlock.BEETROOT_COUNT, 3);
        level.setBlockAndUpdate(beet, raw);
        c = new SubmitNodeCollector();
        // A RAW cauldron with three beetroots shows three beetroot items. After mashing, a fresh
        // collector must stay empty.
        mc.getBlockEntityRenderDispatcher().submit(level.getBlockEntity(beet), 0.0F, new PoseStack(), c);
        assertEquals(3, c.items.stream().filter(i -> i.stack().is(Items.BEETROOT)).count());
        level.setBlockAndUpdate(beet, raw.setValue(BeetrootCauldronBlock.PHASE, BeetrootCauldronBlock.Phase.MASHED));
        c = new SubmitNodeCollector();
        mc.getBlockEntityRenderDispatcher().submit(level.getBlockEntity(beet), 0.0F, new PoseStack(), c);
        assertTrue(c.items.isEmpty(), "no floating beetroots once mashed");
    }

    @Test
    void alchemyDebugEntryAndBrineFluid() {
        level.setBlockAndUpdate(POS.below(), Blocks.CAMPFIRE.defaultBlockState());
        level.setBlockAndUpdate(POS, ModBlocks.ALCHEMY_CAULDRON.get().defaultBlockState());
        AlchemyCauldronBlockEntity be = (AlchemyCauldronBlockEntity) level.getBlockEntity(POS);
        be.addIngredient(new ItemStack(Items.GLOWSTONE_DUST));
        // Activation starts now and lasts 40 ticks, so after 10 ticks the debug line reads 10 / 40
        // = 25%. The campfire below makes it report boiling.
        be.startActivation(level.getGameTime(), 40, UUID.randomUUID());
        level.tick(10);
        // The debug lines follow the block the client is aiming at. Aiming at the block above
        // gives no lines.
        mc.hitResult = new BlockHitResult(Vec3.atCenterOf(POS), Direction.UP, POS, false);
        List<String> lines = mc.debugScreenLinesStandIn();
        assertTrue(lines.contains("[Alchemy] ingredients: 1/5"), lines.toString());
        assertTrue(lines.stream().anyMatch(l -> l.startsWith("[Alchemy] axes:") && !l.contains("none")), lines.toString());
        assertTrue(lines.contains("[Alchemy] boiling: yes   activating: 25%"), lines.toString());
        mc.hitResult = new BlockHitResult(Vec3.atCenterOf(POS.above()), Direction.UP, POS.above(), false);
        assertTrue(mc.debugScreenLinesStandIn().isEmpty(), "nothing for other blocks");

        // Checks the client fluid settings: brine's tint with full alpha, fog for a far plane of
        // 256 cut down to 0.5–14, and the 0.7 alpha of the colour passed in returned unchanged.
        IClientFluidTypeExtensions brine = IClientFluidTypeExtensions.of(ModFluids.BRINE_TYPE.get());
        assertEquals(0xFFDFE6E8, brine.getTintColor());
        FogData fog = new FogData();
        brine.modifyFogRender(new Camera(), null, 256.0F, 0.0F, fog);
        assertEquals(14.0F, fog.environmentalEnd);
        assertEquals(0.5F, fog.environmentalStart);
        assertEquals(0.7F, brine.modifyFogColor(new Camera(), 0.0F, mc.level, 12, 0.0F, new Vector4f(0, 0, 1, 0.7F)).w());
    }
}
