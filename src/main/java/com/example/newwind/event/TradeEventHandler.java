/*
 * Adds silver-themed trades to four vanilla villager professions when their trade tables are
 * built. The handler takes per-level lists from the event's map, keyed 1 to 5, appends listings,
 * and skips any level missing from the map. Three private record listings build their offers
 * later, at offer-generation time, from the RandomSource they are given. One picks a random cost,
 * one a random cost and weapon, and one may return no offer at all.
 */
package com.example.newwind.event;

import com.example.newwind.registry.ModItems;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.BasicItemListing;
import net.neoforged.neoforge.event.village.VillagerTradesEvent;

import org.jetbrains.annotations.Nullable;

@EventBusSubscriber(modid = "newwind")
public class TradeEventHandler {

    /**
     * Each profession check is independent, and levels not named here keep their vanilla listings
     * untouched.
     */
    @SubscribeEvent
    public static void onVillagerTrades(VillagerTradesEvent event) {

        // =========================================================
        // 【盔甲匠 / Armorer】
        // =========================================================
        if (event.getType() == VillagerProfession.ARMORER) {

            // 新手 (Level 1) -> 无变化，保持原版

            // 学徒 (Level 2) -> 增加：4银锭 换 1绿宝石
            List<VillagerTrades.ItemListing> apprenticeTrades = event.getTrades().get(2);
            // The map may hold no list for a level, and get then returns null. Adding to the
            // returned list changes the event's table in place, which is how the trade gets
            // registered.
            if (apprenticeTrades != null) {
                // Fixed-price listing: the same four-ingots-for-one-emerald offer every time it is
                // chosen, with no randomness involved.
                apprenticeTrades.add(new BasicItemListing(
                        new ItemStack(ModItems.SILVER_INGOT.get(), 4), // 成本：4银锭
                        new ItemStack(Items.EMERALD, 1),               // 获得：1 绿宝石
                        12,                                            // 最大交易次数：12
                        10,                                            // 获得经验：10
                        0.05f                                          // 价格乘数
                ));
            }

            // 工匠 (Level 3) -> 增加：14绿宝石 换 1银剑 或 1银斧
            List<VillagerTrades.ItemListing> journeymanTrades = event.getTrades().get(3);
            // Two separate fixed-price listings, each costing 14 emeralds, so the sword and the
            // axe are independent candidates for this level.
            if (journeymanTrades != null) {
                // 银剑交易
                journeymanTrades.add(new BasicItemListing(
                        new ItemStack(Items.EMERALD, 14),
                        new ItemStack(ModItems.SILVER_SWORD.get()), // 购买银剑的独立交易
                        3, 20, 0.05f
                ));
                // 【银斧交易】花费 14 个绿宝石，购买 1 个银斧
                journeymanTrades.add(new BasicItemListing(
                        new ItemStack(Items.EMERALD, 14),
                        new ItemStack(ModItems.SILVER_AXE.get()),   // 获得：1 银斧
                        3,                                          // 最大交易次数
                        20,                                         // 获得经验奖励 (20)
                        0.05f                                       // 价格乘数
                ));
            }
            // 专家 (Level 4) -> 无变化，保持原版
        }

        // =========================================================
        // 【武器商 / Weaponsmith】(武器大亨) -> 增加：14-21绿宝石 换 1随机银武器
        // =========================================================
        if (event.getType() == VillagerProfession.WEAPONSMITH) {

            // 工匠 (Level 3) -> 增加购买随机武器的交易 (花费14-21个绿宝石)
            List<VillagerTrades.ItemListing> journeymanTrades = event.getTrades().get(3);
            // Unlike the armorer's fixed pair, the weaponsmith gets one listing whose cost and
            // weapon are both rolled each time an offer is generated.
            if (journeymanTrades != null) {
                // 使用随机银武器交易，花费 14 到 21 绿宝石，购买 1 个随机银武器
                journeymanTrades.add(new RandomSilverWeaponListing(
                        14, 21,         // 花费区间：14 到 21 绿宝石
                        3,              // 最大交易次数：3
                        10,             // 获得经验：10
                        0.05f           // 价格乘数
                ));


            }
        }

        // =========================================================
        // 【制箭师 / Fletcher】(制箭师)
        // =========================================================
        if (event.getType() == VillagerProfession.FLETCHER) {

            // 大师 (Level 5) -> 增加：50% 概率 10绿宝石 换 8银箭
            List<VillagerTrades.ItemListing> masterTrades = event.getTrades().get(5);
            // The 50% roll happens inside the listing each time an offer is generated, not here.
            // Registering it only adds a listing that may yield nothing.
            if (masterTrades != null) {
                masterTrades.add(new ChanceSilverArrowListing(
                        0.5f,           // 概率：50% (判定逻辑封装在 Listing 内部)
                        10,             // 成本：10 绿宝石
                        8,             // 获得：8 银箭
                        3,              // 最大交易次数
                        30,             // 经验
                        0.05f           // 价格乘数
                ));
            }
        }
        // =========================================================
        // 【屠夫 / Butcher】(屠夫)
        // 交易：8-16 绿宝石 -> 盐粉
        // =========================================================
        if (event.getType() == VillagerProfession.BUTCHER) {
            // 屠夫在专家 (Level 4) 解锁
            List<VillagerTrades.ItemListing> expertTrades = event.getTrades().get(4);
            if (expertTrades != null) {
                // Cost bounds are inclusive, so the emerald price can land on any value from 8 to
                // 16.
                expertTrades.add(new RandomCostSaltListing(
                        8,              // 最小花费：8 绿宝石
                        16,             // 最大花费：16 绿宝石
                        4,              // 库存次数
                        15,             // 经验
                        0.05f           // 价格调整 (售价增长)
                ));
            }
        }

    }

    // =========================================================
    // 自定义交易类：随机花费 (8-16) 购买 1个盐粉
    // =========================================================

    private record RandomCostSaltListing(int minCost, int maxCost, int maxUses, int xp, float priceMultiplier) implements VillagerTrades.ItemListing {

        /**
         * nextInt(maxCost - minCost + 1) yields 0 to maxCost - minCost. With 8 and 16 that is
         * nextInt(9), giving 0 to 8, so cost runs 8 to 16 inclusive. maxCost must be at least
         * minCost, or the bound is not positive and nextInt throws.
         */
        @Nullable
        @Override
        public MerchantOffer getOffer(ServerLevel level, Entity trader, RandomSource random) {
            // 随机花费
            int cost = minCost + random.nextInt(maxCost - minCost + 1);

            // A new offer object is built on each call, so each villager holding this trade tracks
            // its own uses.
            return new MerchantOffer(
                    new ItemCost(Items.EMERALD, cost),                         // 花费：随机绿宝石
                    new ItemStack(ModItems.SALT_POWDER.get(), 1),              // 购买：1个 盐粉
                    maxUses,
                    xp,
                    priceMultiplier
            );
        }
    }

    // =========================================================
    // 自定义交易类：50%概率 10绿宝石 买 8银箭
    // =========================================================
    private record ChanceSilverArrowListing(float chance, int emeraldCost, int arrowCount, int maxUses, int xp, float priceMultiplier) implements VillagerTrades.ItemListing {

        /**
         * nextFloat returns a value in [0, 1). A draw above chance gives no offer: with 0.5, a
         * draw of 0.7 returns null and 0.3 builds the trade. A chance of 1.0 always sells, and 0
         * almost never does.
         */
        @Nullable
        @Override
        public MerchantOffer getOffer(ServerLevel level, Entity trader, RandomSource random) {
            // 如果随机数超过概率，则不出售此物品
            if (random.nextFloat() > chance) {
                // Null, as the @Nullable contract allows, means this listing contributes no offer
                // this time.
                return null;
            }

            // The price and arrow count come from the record fields, so the 10 and 8 in the
            // comments hold only for the values given at registration.
            return new MerchantOffer(
                    new ItemCost(Items.EMERALD, emeraldCost),      // 花费：10 绿宝石
                    new ItemStack(ModItems.SILVER_ARROW.get(), arrowCount), // 获得：8 银箭
                    maxUses,
                    xp,
                    priceMultiplier
            );
        }
    }

    // =========================================================
    // 自定义交易类：随机花费 (14-21) 买 随机银武器 (剑或斧)
    // =========================================================
    private record RandomSilverWeaponListing(int minCost, int maxCost, int maxUses, int xp,
                                             float priceMultiplier) implements VillagerTrades.ItemListing {

        /**
         * Two draws come from the same random source, cost first and weapon second, so changing
         * their order changes which results a given seed produces.
         */
        @Nullable
        @Override
        public MerchantOffer getOffer(ServerLevel level, Entity trader, RandomSource random) {

            // 1. 在 minCost 和 maxCost 之间随机选择一个绿宝石数量作为成本
            // 意味着花费将在 14 到 21 之间随机变化
            int cost = minCost + random.nextInt(maxCost - minCost + 1);

            // 2. 50% 概率决定出售银剑或银斧
            Item resultWeapon;
            // nextBoolean splits evenly, so the sword and the axe are equally likely whatever the
            // cost drawn.
            if (random.nextBoolean()) {
                resultWeapon = ModItems.SILVER_SWORD.get();
            } else {
                resultWeapon = ModItems.SILVER_AXE.get();
            }

            // The result is a single weapon; only the price and the item type vary between offers.
            return new MerchantOffer(
                    new ItemCost(Items.EMERALD, cost),           // 花费：随机数量的绿宝石
                    new ItemStack(resultWeapon),                 // 购买：1个 随机类型的银武器
                    maxUses,                                     // 最大交易次数
                    xp,                                          // 经验
                    priceMultiplier                              // 价格乘数
            );
        }
    }
}
