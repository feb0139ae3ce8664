// Stand-in for the game's Pillager.
package net.minecraft.world.entity.monster.illager;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Keeps crossed arms; the game's pillager shows crossbow poses.
 */
public class Pillager extends AbstractIllager {
    public Pillager(EntityType<? extends Pillager> type, Level level) { super(type, level); }
}
