/*
 * Starts a dedicated server and reads offers straight from VillagerTrades.TRADES to check where
 * the mod's trades landed, by profession, level and position. It then makes 400 seeded draws to
 * check the spread of random items, the cost ranges, and a fletcher offer that appears only some
 * of the time.
 */
package com.example.newwind.villager;

import static org.junit.jupiter.api.Assertions.*;

import com.example.newwind.registry.ModItems;
import java.util.HashSet;
import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.api.distmarker.Dist;
import org.junit.jupiter.api.Test;
import standin.Launcher;

/** Issue 13: the trades added on the trades event, there from a fresh server start (its own class, so its own JVM). */
class VillagerTradesTest {
    private ServerLevel level;

    private MerchantOffer offer(ResourceKey<VillagerProfession> key, int lvl, int index, RandomSource random) {
        // Looks up the profession, then the level, then the position in that level's list, and
        // builds the offer with a null entity.
        return VillagerTrades.TRADES.get(key).get(lvl).get(index).getOffer(level, null, random);
    }

    @Test void tradesArriveAtTheirProfessionsAndLevels() {
        level = Launcher.start(Dist.DEDICATED_SERVER).level;
        // The fixed seed 7 makes the 400 draws below repeat identically on every run.
        RandomSource random = RandomSource.create(7L);
        MerchantOffer silver = offer(VillagerProfession.ARMORER, 2, 0, random);
        // The first armorer offer at level 2 must take four silver ingots and give emeralds.
        assertTrue(silver.getCostA().is(ModItems.SILVER_INGOT.get()) && silver.getCostA().getCount() == 4 && silver.getResult().is(Items.EMERALD));
        assertTrue(offer(VillagerProfession.ARMORER, 3, 1, random).getResult().is(ModItems.SILVER_AXE.get()));
        Set<Object> weapons = new HashSet<>(), weaponCosts = new HashSet<>(), saltCosts = new HashSet<>();
        int arrows = 0;
        // 400 rounds make it very likely that both weapon choices and every cost in each range
        // show up.
        for (int i = 0; i < 400; i++) {
            MerchantOffer weapon = offer(VillagerProfession.WEAPONSMITH, 3, 0, random);
            weapons.add(weapon.getResult().getItem());
            weaponCosts.add(weapon.getCostA().getCount());
            // The fletcher offer can come back null, so counting the non-null ones estimates how
            // often it appears.
            if (offer(VillagerProfession.FLETCHER, 5, 0, random) != null) arrows++;
            saltCosts.add(offer(VillagerProfession.BUTCHER, 4, 0, random).getCostA().getCount());
        }
        assertEquals(Set.of(ModItems.SILVER_SWORD.get(), ModItems.SILVER_AXE.get()), weapons);
        // Butcher salt costs must cover 8 to 16 and weaponsmith costs 14 to 21, with each value
        // seen at least once.
        assertEquals(Set.of(8, 9, 10, 11, 12, 13, 14, 15, 16), saltCosts);
        assertEquals(Set.of(14, 15, 16, 17, 18, 19, 20, 21), weaponCosts);
        // At a rate of about one half, 400 draws give around 200, and the 150 to 250 band leaves
        // room on both sides.
        assertTrue(arrows > 150 && arrows < 250, "about half: " + arrows);
    }
}
