// Stand-in for the game's EnderMan: a neutral mob that stays angry at the player it targets until it calms.
package net.minecraft.world.entity.monster;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    private UUID persistentAngerTarget;
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }
    @Override public void setTarget(LivingEntity t) { super.setTarget(t); if (getTarget() instanceof Player p) persistentAngerTarget = p.getUUID(); }
    public UUID getPersistentAngerTarget() { return persistentAngerTarget; }
    public void setPersistentAngerTarget(UUID u) { persistentAngerTarget = u; }
    public void stopBeingAngry() { persistentAngerTarget = null; setTarget(null); }
}
