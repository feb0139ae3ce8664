/*
 * Hooks client rendering in two phases. First, render-state modifiers run for each living entity
 * and pack per-frame data into its render state under context keys: a holstered secondary weapon,
 * or an illager drink pose. Second, onAddLayers attaches the layers that later read that data.
 * Each attach helper looks up the renderer for one entity type and adds a layer to it. If no
 * renderer exists, or it is not a LivingEntityRenderer, the helper logs a warning and skips that
 * type.
 */
package com.example.newwind.client.render;

import com.example.newwind.attachment.ModAttachments;
import com.mojang.logging.LogUtils;

import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.CrossedArmsItemLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.entity.state.IllagerRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.illager.AbstractIllager;
import net.minecraft.world.entity.monster.illager.Pillager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PotionItem;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.renderstate.RegisterRenderStateModifiersEvent;

import org.slf4j.Logger;

/**
 * 次武器渲染层挂载 + IllagerRenderState 自定义字段填充（喝药水姿势）。
 */
public final class SecondaryWeaponLayerRegistrar {
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Static holder only; the private constructor keeps it from being instantiated.
     */
    private SecondaryWeaponLayerRegistrar() {
    }

    /**
     * Both modifiers are registered on LivingEntityRenderer, so they run for every living entity's
     * render state; each one writes a single render-data key that a layer reads back when it
     * submits.
     */
    public static void onRegisterRenderStateModifiers(RegisterRenderStateModifiersEvent event) {
        // 次武器层 modifier：所有 LivingEntityRenderer
        event.registerEntityModifier(LivingEntityRenderer.class, (LivingEntity entity, LivingEntityRenderState state) -> {
            // Invisible and baby entities get null data, so the layer draws nothing for them.
            if (state.isInvisible || state.isBaby) {
                state.setRenderData(SecondaryWeaponRenderData.KEY, null);
                return;
            }
            // 掠夺者的次武器存于独立附件，其他类型走通用附件
            ItemStack stack = entity instanceof Pillager
                ? entity.getData(ModAttachments.PILLAGER_SECONDARY_WEAPON.get())
                : entity.getData(ModAttachments.SECONDARY_WEAPON);
            // An empty stack means no secondary weapon is stored; writing null keeps the layer
            // from drawing an item.
            if (stack.isEmpty()) {
                state.setRenderData(SecondaryWeaponRenderData.KEY, null);
                return;
            }

            // Only armed render states carry mainArm, and any other state counts as right-handed;
            // for example, a skeleton state with mainArm LEFT yields true.
            boolean leftHanded = state instanceof ArmedEntityRenderState armed
                && armed.mainArm == HumanoidArm.LEFT;

            // A new item render state is built per entity per frame. It is resolved with the FIXED
            // display context and the entity as holder, so the layer can submit it without reading
            // the entity again.
            ItemStackRenderState itemRenderState = new ItemStackRenderState();
            Minecraft.getInstance().getItemModelResolver()
                .updateForLiving(itemRenderState, stack, ItemDisplayContext.FIXED, entity);

            state.setRenderData(SecondaryWeaponRenderData.KEY,
                new SecondaryWeaponRenderData.Holstered(itemRenderState, stack, leftHanded));
        });

        // 喝药水姿势 modifier：所有 LivingEntityRenderer，类型检查 IllagerRenderState
        event.registerEntityModifier(LivingEntityRenderer.class, (LivingEntity entity, LivingEntityRenderState state) -> {
            // Only illagers whose state is an IllagerRenderState get a drink pose; other entities
            // return here without writing the key.
            if (!(entity instanceof AbstractIllager illager)) return;
            if (!(state instanceof IllagerRenderState)) return;
            ItemStack main = illager.getMainHandItem();
            // The pose is set only when the main hand holds a PotionItem or a goat horn; anything
            // else clears the key.
            boolean safeDrinkPose = main.getItem() instanceof PotionItem
                || main.is(Items.GOAT_HORN);
            if (!safeDrinkPose) {
                state.setRenderData(IllagerDrinkRenderData.KEY, null);
                return;
            }
            // Partial tick is recovered from the state as ageInTicks minus the entity's whole tick
            // count, clamped to 0..1; e.g. ageInTicks 120.35 with tickCount 120 gives 0.35.
            float partialTick = Mth.clamp(state.ageInTicks - illager.tickCount, 0.0F, 1.0F);
            float elapsed = IllagerDrinkAnimState.elapsed(illager, partialTick);
            // Stores the elapsed time from IllagerDrinkAnimState, paired with the entity id.
            state.setRenderData(IllagerDrinkRenderData.KEY,
                new IllagerDrinkRenderData.DrinkPose(elapsed, illager.getId()));
        });
    }

    /**
     * Nine mob types get the secondary-weapon layer, three illager types get the potion-in-hand
     * layer, and villagers get a crossed-arms item layer.
     */
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        attach(event, EntityType.SKELETON, "skeleton");
        attach(event, EntityType.STRAY, "stray");
        attach(event, EntityType.WITHER_SKELETON, "wither_skeleton");
        attach(event, EntityType.PIGLIN, "piglin");
        attach(event, EntityType.PIGLIN_BRUTE, "piglin_brute");
        attach(event, EntityType.ZOMBIFIED_PIGLIN, "zombified_piglin");
        attach(event, EntityType.PILLAGER, "pillager");
        attach(event, EntityType.VINDICATOR, "vindicator");
        attach(event, EntityType.ILLUSIONER, "illusioner");
        // 手持药水层：谓词描述各类型原版会渲染手持物品的姿态
        attachPotionLayer(event, EntityType.VINDICATOR, "vindicator",
            s -> s.isAggressive);
        attachPotionLayer(event, EntityType.EVOKER, "evoker",
            s -> s.armPose == AbstractIllager.IllagerArmPose.SPELLCASTING);
        attachPotionLayer(event, EntityType.ILLUSIONER, "illusioner",
            s -> s.isAggressive
                || s.armPose == AbstractIllager.IllagerArmPose.SPELLCASTING);
        // 村民挂载 CrossedArmsItemLayer
        attachVillagerCrossedArmsLayer(event);
    }

    private static void attachVillagerCrossedArmsLayer(EntityRenderersEvent.AddLayers event) {
        EntityRenderer<?, ?> raw = event.getRenderer(EntityType.VILLAGER);
        if (raw == null) {
            LOGGER.warn("[NewWind/VillagerHand] no renderer for villager");
            return;
        }
        // A raw LivingEntityRenderer is used because the event returns a wildcard-typed renderer.
        if (raw instanceof LivingEntityRenderer livingRenderer) {
            livingRenderer.addLayer(new CrossedArmsItemLayer(livingRenderer));
        } else {
            LOGGER.warn("[NewWind/VillagerHand] renderer for villager not LivingEntityRenderer: {}",
                raw.getClass().getName());
        }
    }

    /**
     * Suppressed warnings cover the raw LivingEntityRenderer pattern and the unchecked cast to
     * RenderLayerParent, which are needed to build a generic layer from a wildcard renderer.
     */
    @SuppressWarnings({"rawtypes","unchecked"})
    private static <T extends Mob> void attach(
        EntityRenderersEvent.AddLayers event, EntityType<T> type, String name) {
        EntityRenderer<?, ?> raw = event.getRenderer(type);
        if (raw == null) {
            LOGGER.warn("[NewWind/SecondaryWeapon] no renderer for {}", name);
            return;
        }
        if (raw instanceof LivingEntityRenderer livingRenderer) {
            livingRenderer.addLayer(new SecondaryWeaponLayer<>((RenderLayerParent) livingRenderer));
        } else {
            LOGGER.warn("[NewWind/SecondaryWeapon] renderer for {} not LivingEntityRenderer: {}",
                name, raw.getClass().getName());
        }
    }

    @SuppressWarnings({"rawtypes","unchecked"})
    private static void attachPotionLayer(
        EntityRenderersEvent.AddLayers event,
        EntityType<? extends AbstractIllager> type,
        String name,
        Predicate<IllagerRenderState> vanillaWouldRender) {
        EntityRenderer<?, ?> raw = event.getRenderer(type);
        if (raw == null) {
            LOGGER.warn("[NewWind/PotionInHand] no renderer for {}", name);
            return;
        }
        // The predicate is handed to the layer unchanged, as its check for when the held item
        // would be drawn anyway.
        if (raw instanceof LivingEntityRenderer livingRenderer) {
            livingRenderer.addLayer(new IllagerPotionInHandLayer<>(
                (RenderLayerParent) livingRenderer, vanillaWouldRender));
        } else {
            LOGGER.warn("[NewWind/PotionInHand] renderer for {} not LivingEntityRenderer: {}",
                name, raw.getClass().getName());
        }
    }
}
