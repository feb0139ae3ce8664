// Stand-in for the loader's BasicItemListing: a fixed trade of one stack for another.
package net.neoforged.neoforge.common;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;

public class BasicItemListing implements VillagerTrades.ItemListing {
    private final ItemStack price, forSale;
    private final int maxTrades, xp;
    private final float priceMult;
    public BasicItemListing(ItemStack price, ItemStack forSale, int maxTrades, int xp, float priceMult) { this.price = price; this.forSale = forSale; this.maxTrades = maxTrades; this.xp = xp; this.priceMult = priceMult; }
    @Override public MerchantOffer getOffer(ServerLevel level, Entity trader, RandomSource random) { return new MerchantOffer(new ItemCost(price.getItem(), price.getCount()), forSale.copy(), maxTrades, xp, priceMult); }
}
