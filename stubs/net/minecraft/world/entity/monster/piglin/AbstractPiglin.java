// Stand-in for the game's AbstractPiglin: brain-driven; while not admiring an item it grows angry at the nearest player it notices.
package net.minecraft.world.entity.monster.piglin;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;

/**
 * Angers at the nearest noticed player even one wearing gold armour, whom the game's piglins leave
 * alone.
 */
public abstract class AbstractPiglin extends Monster {
    protected AbstractPiglin(EntityType<? extends AbstractPiglin> type, Level level) { super(type, level); }
    @Override protected void registerGoals() {}
    @Override public void tick() {
        super.tick();
        if (level().isClientSide() || !isAlive() || getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET) || getBrain().hasMemoryValue(MemoryModuleType.ADMIRING_ITEM)) return;
        LivingChangeTargetEvent e = NeoForge.EVENT_BUS.post(new LivingChangeTargetEvent(this, findNearestVisiblePlayerStandIn(16.0)));
        LivingEntity t = e.getNewAboutToBeSetTarget();
        if (e.isCanceled() || t == null) return;
        getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, t);
        getBrain().setMemoryWithExpiry(MemoryModuleType.ANGRY_AT, t.getUUID(), 600L);
    }
}
