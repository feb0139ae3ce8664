// Stand-in for the game's CriteriaTriggers: the vanilla triggers the mod fires.
package net.minecraft.advancements;

import net.minecraft.advancements.criterion.SummonedEntityTrigger;

public final class CriteriaTriggers {
    public static final SummonedEntityTrigger SUMMONED_ENTITY = new SummonedEntityTrigger();
}
