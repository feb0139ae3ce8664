// Stand-in for the game's Mob: a living entity with a target, goals, a brain and an aggressive flag; a server tick runs its AI.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private LivingEntity target;
    private boolean aggressive;
    public final net.minecraft.world.entity.ai.goal.GoalSelector goalSelector = new net.minecraft.world.entity.ai.goal.GoalSelector();
    public final net.minecraft.world.entity.ai.goal.GoalSelector targetSelector = new net.minecraft.world.entity.ai.goal.GoalSelector();
    private final net.minecraft.world.entity.ai.Brain<Mob> brain = new net.minecraft.world.entity.ai.Brain<>();
    private final net.minecraft.world.entity.ai.navigation.PathNavigation navigation = new net.minecraft.world.entity.ai.navigation.PathNavigation(this);
    protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); if (level != null && !level.isClientSide()) registerGoals(); }
    protected void registerGoals() {}
    public net.minecraft.world.entity.ai.Brain<?> getBrain() { return brain; }
    public net.minecraft.world.entity.ai.navigation.PathNavigation getNavigation() { return navigation; }
    @Override public void tick() { super.tick(); if (!level().isClientSide() && isAlive()) { targetSelector.tick(); goalSelector.tick(); navigation.tick(); getBrain().tick(); } }
    public net.minecraft.world.entity.player.Player findNearestVisiblePlayerStandIn(double range) {
        net.minecraft.world.entity.player.Player best = null;
        for (net.minecraft.world.entity.player.Player p : level().players()) {
            double r = range * p.getVisibilityPercent(this);
            if (p.isAlive() && !p.isCreative() && !p.isSpectator() && distanceToSqr(p) < r * r && (best == null || distanceToSqr(p) < distanceToSqr(best))) best = p;
        }
        return best;
    }
    public LivingEntity getTarget() { return target; }
    public void setTarget(LivingEntity t) {
        net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent e = net.neoforged.neoforge.common.NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent(this, t));
        if (!e.isCanceled()) target = e.getNewAboutToBeSetTarget();
    }
    public boolean isAggressive() { return aggressive; }
    public void setAggressive(boolean b) { aggressive = b; }
    private final java.util.Map<EquipmentSlot, Float> dropChances = new java.util.EnumMap<>(EquipmentSlot.class);
    public void setDropChance(EquipmentSlot slot, float chance) { dropChances.put(slot, chance); }
    /**
     * Returns groupData unchanged; the game's version also adds a random follow-range bonus and
     * may make the mob left-handed.
     */
    public SpawnGroupData finalizeSpawn(net.minecraft.world.level.ServerLevelAccessor level, net.minecraft.world.DifficultyInstance difficulty, EntitySpawnReason reason, SpawnGroupData groupData) { return groupData; }
}
