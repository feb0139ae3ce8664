// Stand-in for the game's VillagerTrades: the trade listings per profession and villager level; vanilla's own listings are not modelled, the lists start empty and the loader's VillagerTradesEvent fills them.
package net.minecraft.world.entity.npc.villager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

public class VillagerTrades {
    public static final Map<ResourceKey<VillagerProfession>, Map<Integer, List<ItemListing>>> TRADES = new HashMap<>();

    public static void postTradesEventsStandIn() {
        TRADES.clear();
        BuiltInRegistries.VILLAGER_PROFESSION.listElements().forEach(h -> {
            Map<Integer, List<ItemListing>> byLevel = new HashMap<>();
            for (int level = 1; level <= 5; level++) byLevel.put(level, new ArrayList<>());
            NeoForge.EVENT_BUS.post(new VillagerTradesEvent(byLevel, h.key()));
            TRADES.put(h.key(), byLevel);
        });
    }

    public interface ItemListing {
        MerchantOffer getOffer(ServerLevel level, Entity trader, RandomSource random);
    }
}
