// Stand-in for the game's VillagerData: a villager's profession and level.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;

public record VillagerData(Holder<VillagerProfession> profession, int level) {
    public VillagerData withProfession(Holder<VillagerProfession> p) { return new VillagerData(p, level); }
}
