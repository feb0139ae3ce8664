// Stand-in for the loader's VillagerTradesEvent: posted once per profession with its trade lists by villager level, which listeners may change.
package net.neoforged.neoforge.event.village;

import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.neoforged.bus.api.Event;

public class VillagerTradesEvent extends Event {
    private final Map<Integer, List<VillagerTrades.ItemListing>> trades;
    private final ResourceKey<VillagerProfession> type;
    public VillagerTradesEvent(Map<Integer, List<VillagerTrades.ItemListing>> trades, ResourceKey<VillagerProfession> type) { this.trades = trades; this.type = type; }
    public Map<Integer, List<VillagerTrades.ItemListing>> getTrades() { return trades; }
    public ResourceKey<VillagerProfession> getType() { return type; }
}
