// Stand-in for the game's LivingEntity: health, equipment by slot and hands, effects, damage and knockback.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingEvent;
import net.neoforged.neoforge.event.entity.living.LivingKnockBackEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    private float health;
    /**
     * A plain field defaulting to 20, where the game reads maximum health from the entity's
     * max-health attribute.
     */
    protected float maxHealth = 20.0F;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private boolean baby;
    private HumanoidArm mainArm = HumanoidArm.RIGHT;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); health = maxHealth; }
    private final net.minecraft.world.entity.ai.Brain<?> brain = new net.minecraft.world.entity.ai.Brain<>();
    public net.minecraft.world.entity.ai.Brain<?> getBrain() { return brain; }
    public float getHealth() { return health; }
    public void setHealth(float h) { health = Math.max(0, Math.min(h, getMaxHealth())); }
    public float getMaxHealth() { return maxHealth; }
    public void setMaxHealthStandIn(float m) { maxHealth = m; health = Math.min(health, m); }
    public void heal(float amount) { if (health > 0) setHealth(health + amount); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean isAlive() { return !isRemoved() && health > 0; }
    public boolean isBaby() { return baby; }
    public void setBaby(boolean b) { baby = b; }
    public HumanoidArm getMainArm() { return mainArm; }
    public void setMainArm(HumanoidArm a) { mainArm = a; }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }
    private final Map<net.minecraft.world.effect.MobEffect, MobEffectInstance> activeEffects = new java.util.LinkedHashMap<>();
    private DamageSource lastDamageSource;
    private int lastHurtByMobTimestamp, lastHurtMobTimestamp;
    @Override public void tick() { super.tick(); if (!level().isClientSide()) tickEffects(); tickUsingItemStandIn(); }
    private InteractionHand usingHand;
    private int useItemRemaining;
    public void startUsingItem(InteractionHand hand) { ItemStack s = getItemInHand(hand); if (!s.isEmpty() && usingHand == null) { usingHand = hand; useItemRemaining = s.getItem().getUseDuration(s, this); } }
    public boolean isUsingItem() { return usingHand != null; }
    public void onEquippedItemBroken(net.minecraft.world.item.Item item, EquipmentSlot slot) {}
    private void tickUsingItemStandIn() {
        if (usingHand != null && --useItemRemaining <= 0) { InteractionHand h = usingHand; usingHand = null; ItemStack s = getItemInHand(h); setItemInHand(h, s.getItem().finishUsingItem(s, level(), this)); }
    }
    protected void tickEffects() { for (MobEffectInstance i : new java.util.ArrayList<>(activeEffects.values())) if (!i.tick(this)) activeEffects.remove(i.getEffect().value(), i); }
    public boolean hasEffect(Holder<net.minecraft.world.effect.MobEffect> e) { return activeEffects.containsKey(e.value()); }
    public MobEffectInstance getEffect(Holder<net.minecraft.world.effect.MobEffect> e) { return activeEffects.get(e.value()); }
    public boolean canBeAffected(MobEffectInstance i) { return NeoForge.EVENT_BUS.post(new MobEffectEvent.Applicable(this, i)).getApplicationResult(); }
    public boolean addEffect(MobEffectInstance i) {
        if (!canBeAffected(i)) return false;
        MobEffectInstance old = activeEffects.get(i.getEffect().value());
        if (old != null && (old.getAmplifier() > i.getAmplifier() || old.getAmplifier() == i.getAmplifier() && old.getDuration() >= i.getDuration())) return false;
        activeEffects.put(i.getEffect().value(), new MobEffectInstance(i));
        return true;
    }

    public DamageSource getLastDamageSource() { return lastDamageSource; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
    public int getLastHurtMobTimestamp() { return lastHurtMobTimestamp; }
    /**
     * Unlike the game, this applies no invulnerability ticks, armour or resistance reduction. It
     * pushes with strength 0.5 rather than 0.4. It also removes a dying non-player at once instead
     * of after its death animation.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved() || isDeadOrDying() || this instanceof net.minecraft.world.entity.player.Player p && p.getAbilities().invulnerable) return false;
        DamageContainer c = new DamageContainer(source, amount);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, c));
        lastDamageSource = source;
        if (source.getEntity() instanceof LivingEntity a) { lastHurtByMobTimestamp = tickCount; a.lastHurtMobTimestamp = a.tickCount; }
        setHealth(getHealth() - Math.max(0, c.getNewDamage()));
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, c));
        net.minecraft.world.phys.Vec3 from = source.getSourcePosition();
        if (from != null) knockback(0.5, from.x() - getX(), from.z() - getZ());
        else knockback(0.5, random.nextDouble() - random.nextDouble(), random.nextDouble() - random.nextDouble());
        if (isDeadOrDying() && !(this instanceof net.minecraft.world.entity.player.Player)) remove(RemovalReason.KILLED);
        return true;
    }
    /**
     * Adds the push to the current motion as it is; the game first halves the old horizontal
     * motion, scales strength by knockback resistance and gives a grounded entity some upward
     * lift.
     */
    public void knockback(double strength, double ratioX, double ratioZ) {
        LivingKnockBackEvent e = NeoForge.EVENT_BUS.post(new LivingKnockBackEvent(this, (float) strength, ratioX, ratioZ));
        if (e.isCanceled() || e.getStrength() <= 0) return;
        double len = Math.sqrt(e.getRatioX() * e.getRatioX() + e.getRatioZ() * e.getRatioZ());
        if (len < 1.0E-5) return;
        net.minecraft.world.phys.Vec3 v = getDeltaMovement();
        setDeltaMovement(v.add(-e.getRatioX() / len * e.getStrength(), 0, -e.getRatioZ() / len * e.getStrength()));
    }
    public double getVisibilityPercent(Entity looker) { return NeoForge.EVENT_BUS.post(new LivingEvent.LivingVisibilityEvent(this, looker, 1.0)).getVisibilityModifier(); }
    public void releaseUsingItem() {
        if (usingHand == null) return;
        ItemStack s = getItemInHand(usingHand);
        usingHand = null;
        s.getItem().releaseUsing(s, level(), this, useItemRemaining);
    }
    public void stopUsingItem() { usingHand = null; }
}
