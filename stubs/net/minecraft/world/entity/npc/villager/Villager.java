// Stand-in for the game's Villager: profession data and a brain whose behaviours run each server tick; it senses living entities within 16 blocks and walks to its walk target.
package net.minecraft.world.entity.npc.villager;

import java.util.Comparator;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.WalkTarget;
import net.minecraft.world.level.Level;

/**
 * Fills NEAREST_LIVING_ENTITIES each tick and walks to WALK_TARGET outside the brain; the game
 * uses brain sensors, scanning less often, and a movement behaviour.
 */
public class Villager extends Mob {
    private final Brain<Villager> brain = new Brain<>();
    private VillagerData villagerData = new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.getOrThrow(VillagerProfession.NONE), 1);
    public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }
    @Override public Brain<Villager> getBrain() { return brain; }
    public VillagerData getVillagerData() { return villagerData; }
    public void setVillagerData(VillagerData data) { villagerData = data; }
    @Override public void tick() {
        super.tick();
        if (!(level() instanceof ServerLevel sl) || !isAlive()) return;
        List<LivingEntity> near = sl.getEntitiesOfClass(LivingEntity.class, getBoundingBox().inflate(16), e -> e != this && e.isAlive()).stream().sorted(Comparator.comparingDouble(this::distanceToSqr)).toList();
        brain.setMemory(MemoryModuleType.NEAREST_LIVING_ENTITIES, near);
        brain.tick(sl, this);
        brain.getMemory(MemoryModuleType.WALK_TARGET).ifPresent(this::walkTo);
    }
    private void walkTo(WalkTarget t) {
        if (distanceToSqr(t.target()) <= (double) t.closeEnoughDist() * t.closeEnoughDist()) { brain.eraseMemory(MemoryModuleType.WALK_TARGET); getNavigation().stop(); }
        else getNavigation().moveTo(t.target().x(), t.target().y(), t.target().z(), t.speedModifier());
    }
}
