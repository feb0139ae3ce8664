/*
 * Holds the alchemy ingredient and recipe tables, built from two datapack reload listeners and
 * read when matching a brew. Each load builds new collections and swaps them in as immutable
 * copies, so readers always see one complete table. Recipes with the same RecipeKey are grouped
 * into buckets, ordered by priority. match() takes the first bucket whose representative recipe
 * fits the brewing state. Client code can replace the ingredient map and the result-ID set from
 * sync packets.
 */
package com.example.newwind.alchemy;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;

import org.slf4j.Logger;

/**
 * 炼金配方与成分的内存表。数据从以下目录经 {@link SimpleJsonResourceReloadListener} 加载：
 *
 * <ul>
 *   <li>newwind_alchemy/ingredients/*.json</li>
 *   <li>newwind_alchemy/recipes/*.json</li>
 * </ul>
 */
public final class AlchemyRecipeManager {

    public static final AlchemyRecipeManager INSTANCE = new AlchemyRecipeManager();

    private static final Logger LOGGER = LogUtils.getLogger();

    private static final String INGREDIENTS_DIR = "newwind_alchemy/ingredients";
    private static final String RECIPES_DIR = "newwind_alchemy/recipes";

    /**
     * Each field is replaced by a single write of an immutable copy. volatile lets threads that
     * read it during matching or rendering see the new table once a reload on another thread
     * finishes.
     */
    private volatile Map<Item, AlchemyIngredient> ingredients = Map.of();
    private volatile List<Bucket> recipeBuckets = List.of();
    /**
     * 已加载配方的产物 ID 集合。可能含非 newwind 命名空间的 ID。
     */
    private volatile Set<Identifier> recipeResultIds = Set.of();

    private AlchemyRecipeManager() {}

    /** 成分数据的 reload listener，注册到 AddServerReloadListenersEvent。 */
    public SimpleJsonResourceReloadListener<AlchemyIngredient> ingredientsListener() {
        // The listener decodes every JSON under the directory with the codec and calls apply once
        // with all decoded entries, keyed by file ID, which then replace the whole table.
        return new SimpleJsonResourceReloadListener<>(
                AlchemyIngredient.CODEC,
                net.minecraft.resources.FileToIdConverter.json(INGREDIENTS_DIR)) {
            @Override
            protected void apply(Map<Identifier, AlchemyIngredient> entries,
                                 net.minecraft.server.packs.resources.ResourceManager rm,
                                 net.minecraft.util.profiling.ProfilerFiller profiler) {
                loadIngredients(entries);
            }
        };
    }

    /** 配方数据的 reload listener，注册到 AddServerReloadListenersEvent。 */
    public SimpleJsonResourceReloadListener<AlchemyRecipe> recipesListener() {
        return new SimpleJsonResourceReloadListener<>(
                AlchemyRecipe.CODEC,
                net.minecraft.resources.FileToIdConverter.json(RECIPES_DIR)) {
            @Override
            protected void apply(Map<Identifier, AlchemyRecipe> entries,
                                 net.minecraft.server.packs.resources.ResourceManager rm,
                                 net.minecraft.util.profiling.ProfilerFiller profiler) {
                loadRecipes(entries);
            }
        };
    }

    /**
     * 成分按 Item 索引。同一 Item 有多个定义时后者覆盖，并 warn。
     */
    private void loadIngredients(Map<Identifier, AlchemyIngredient> entries) {
        Map<Item, AlchemyIngredient> next = new HashMap<>();
        for (Map.Entry<Identifier, AlchemyIngredient> e : entries.entrySet()) {
            AlchemyIngredient ing = e.getValue();
            // Whether an entry is the "later" one depends on the iteration order of the entries
            // map. For example, if two files both define the same item, the one visited second is
            // kept.
            AlchemyIngredient prev = next.put(ing.item(), ing);
            if (prev != null) {
                LOGGER.warn("[newwind alchemy] duplicate ingredient definition for item {} (from {}); later entry wins",
                        ing.item(), e.getKey());
            }
        }
        this.ingredients = Map.copyOf(next);
        LOGGER.info("[newwind alchemy] loaded {} ingredients", ingredients.size());
    }

    /**
     * 同 {@link AlchemyRecipe.RecipeKey} 槽内允许多 recipe 共存；只有 namespace 相同的同 key 才报重并跳过。
     *
     * <p>构建 {@link Bucket} 列表并按 priority 降序排（同 priority 按首条 sourceId 字典序）。
     * 同 bucket 内 entry 按 sourceId 字典序排。
     */
    private void loadRecipes(Map<Identifier, AlchemyRecipe> entries) {
        Map<AlchemyRecipe.RecipeKey, List<RecipeEntry>> grouped = new HashMap<>();
        for (Map.Entry<Identifier, AlchemyRecipe> e : entries.entrySet()) {
            Identifier id = e.getKey();
            AlchemyRecipe recipe = e.getValue();
            AlchemyRecipe.RecipeKey key = recipe.key();
            List<RecipeEntry> bucket = grouped.computeIfAbsent(key, k -> new ArrayList<>());
            String namespace = id.getNamespace();
            // The clash check applies only inside one key group. For example, if newwind:a and
            // newwind:b share a key, whichever is visited second is skipped, while othermod:c with
            // the same key is kept, giving a bucket of two.
            boolean clashWithinMod = bucket.stream()
                    .anyMatch(re -> re.sourceId.getNamespace().equals(namespace));
            if (clashWithinMod) {
                LOGGER.warn("[newwind alchemy] {} duplicates an existing recipe from the same mod with identical constraints; skipping",
                        id);
                continue;
            }
            bucket.add(new RecipeEntry(id, recipe));
        }

        List<Bucket> next = new ArrayList<>(grouped.size());
        for (List<RecipeEntry> entriesList : grouped.values()) {
            // 同 bucket 内按 sourceId 字典序排
            entriesList.sort(Comparator.comparing(re -> re.sourceId.toString()));
            next.add(new Bucket(entriesList));
        }
        // Negating the priority gives descending order. For example, buckets with priorities 10
        // and 5 end up as 10 first, and ties are broken by the representative's source ID.
        next.sort(Comparator.comparingInt((Bucket b) -> -b.priority())
                .thenComparing(b -> b.entries.get(0).sourceId.toString()));
        this.recipeBuckets = List.copyOf(next);
        // 收集每个 bucket 代表配方的产物 ID
        Set<Identifier> resultIds = new HashSet<>();
            for (Bucket b : next) {
                // Only each bucket's representative contributes its result potion. Other entries
                // in the same bucket are not added to this set, and a potion with no registry key
                // is left out.
                Identifier rid = BuiltInRegistries.POTION.getKey(b.entries.get(0).recipe.result().value());
                if (rid != null) {
                    resultIds.add(rid);
                }
            }
        this.recipeResultIds = Set.copyOf(resultIds);
        LOGGER.info("[newwind alchemy] loaded {} recipe buckets ({} total entries)",
                recipeBuckets.size(),
                recipeBuckets.stream().mapToInt(b -> b.entries.size()).sum());
    }

    public Map<Item, AlchemyIngredient> ingredients() {
        return ingredients;
    }

    /**
     * 所有配方的产物 ID（去重）。
     */
    public Set<Identifier> recipeResultIds() {
        return recipeResultIds;
    }

    /** 客户端收 S2C 同步包后注入。 */
    public void acceptSyncedIngredients(List<AlchemyIngredient> synced) {
        // With duplicate items in the synced list, the last one wins silently. Recipe buckets are
        // not touched by client sync.
        Map<Item, AlchemyIngredient> next = new HashMap<>(synced.size());
        for (AlchemyIngredient ing : synced) {
            next.put(ing.item(), ing);
        }
        this.ingredients = Map.copyOf(next);
    }

    /**
     * 客户端收 S2C 同步包后注入配方产物 ID。
     */
    public void acceptSyncedRecipeIds(List<Identifier> synced) {
        this.recipeResultIds = Set.copyOf(synced);
    }

    /**
     * 取每 bucket 的"代表"配方（首条，按 priority desc + sourceId 字典序）。
     */
    public List<AlchemyRecipe> recipes() {
        // Buckets are already sorted, so the list follows the same order that match() tries.
        List<AlchemyRecipe> all = new ArrayList<>(recipeBuckets.size());
        for (Bucket b : recipeBuckets) {
            all.add(b.entries.get(0).recipe);
        }
        return List.copyOf(all);
    }

    /**
     * 按 priority 降序逐 bucket 用代表配方匹配，返回第一个命中的 bucket 的配方；
     * bucket 内有多条时随机选一条。
     */
    public Optional<AlchemyRecipe> match(BrewingState state, RandomSource random) {
        // Axis sums are computed once per call from the current ingredient table and shared,
        // read-only, by every bucket's check.
        Map<AlchemyAxis, Integer> sums = state.computeAxisSums(ingredients);
        for (Bucket bucket : recipeBuckets) {
            AlchemyRecipe representative = bucket.entries.get(0).recipe;
            if (!matches(representative, state, sums)) continue;
            if (bucket.entries.size() == 1) {
                return Optional.of(representative);
            }
            // 同 bucket 同约束多条配方——随机选
            int pick = random.nextInt(bucket.entries.size());
            return Optional.of(bucket.entries.get(pick).recipe);
        }
        return Optional.empty();
    }

    /**
     * Checks run cheapest first: the mandatory item, then presence of each additional item, then
     * the boiling requirement. Only after that are the axis constraints checked, against sums
     * adjusted for the additional items.
     */
    private static boolean matches(AlchemyRecipe recipe, BrewingState state, Map<AlchemyAxis, Integer> sums) {
        if (recipe.mandatoryItem().isPresent() && !state.containsItem(recipe.mandatoryItem().get())) {
            return false;
        }
        // additionalItems 每个 item 必须存在于 state 中
        for (Item costItem : recipe.additionalItems()) {
            if (!state.containsItem(costItem)) return false;
        }
        if (recipe.requiresBoiling().isPresent() && state.boiling() != recipe.requiresBoiling().get()) {
            return false;
        }
        // 从 sums 中减去 additionalItems 的轴贡献
        Map<AlchemyAxis, Integer> effectiveSums = sums;
        if (!recipe.additionalItems().isEmpty()) {
            // The adjusted sums go into a copy, because the shared map from match() is reused for
            // later buckets. For example, aer 5 with an additional item worth aer 2 is checked as
            // aer 3.
            effectiveSums = new HashMap<>(sums);
            Map<Item, AlchemyIngredient> ingMap = INSTANCE.ingredients;
            for (Item costItem : recipe.additionalItems()) {
                AlchemyIngredient def = ingMap.get(costItem);
                // An additional item with no ingredient definition contributes nothing, so nothing
                // is subtracted for it.
                if (def == null) continue;
                for (var e : def.axes().entrySet()) {
                    effectiveSums.merge(e.getKey(), -e.getValue(), Integer::sum);
                }
            }
        }
        // 含地狱疣时约束判定放宽
        boolean softened = state.containsItem(net.minecraft.world.item.Items.NETHER_WART);
        for (AlchemyRecipe.AxisConstraint c : recipe.constraints()) {
            // An axis that no ingredient contributed counts as 0.
            int actual = effectiveSums.getOrDefault(c.axis(), 0);
            if (!c.isSatisfiedBy(actual, softened)) return false;
        }
        return true;
    }

    private record RecipeEntry(Identifier sourceId, AlchemyRecipe recipe) {}

    /**
     * 同 RecipeKey 槽位的多 recipe 分组；按首条 priority 决定 bucket 在外部 list 的位置。
     */
    private record Bucket(List<RecipeEntry> entries) {
        /**
         * Bucket entries are sorted by source ID, so a bucket's priority is the priority of its
         * lexicographically first recipe.
         */
        int priority() {
            return entries.get(0).recipe.priority();
        }
    }
}
