// Stand-in for the game's Evoker.
package net.minecraft.world.entity.monster.illager;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Keeps crossed arms; the game's evoker shows SPELLCASTING while casting.
 */
public class Evoker extends AbstractIllager {
    public Evoker(EntityType<? extends Evoker> type, Level level) { super(type, level); }
}
