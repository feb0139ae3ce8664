/*
 * Decides whether a mob spawn falls under the mod's restricted spawning rules, from which mob
 * types count to which dimensions, biomes and moon phases allow it. Config string lists mix plain
 * ids with "#"-prefixed tag entries. Each list is parsed once into id and tag sets and cached,
 * keyed by the list itself. A config event empties both caches so the next lookup parses again.
 * Callers combine the static predicates as they need, and the only state the predicates share is
 * the two caches.
 */
package com.example.newwind.event;

import com.example.newwind.config.NewWindConfig;
import com.example.newwind.config.NewWindConfigCache;
import com.example.newwind.util.MoonPhaseHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.skeleton.AbstractSkeleton;
import net.minecraft.world.entity.monster.spider.Spider;
import net.minecraft.world.entity.monster.zombie.Zombie;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;

@EventBusSubscriber(modid = "newwind")
final class SpawnFilters {

    /**
     * Static members only, so there are no instances.
     */
    private SpawnFilters() {}

    /**
     * Parsed config list: ids are matched exactly against a type's registry key, and tags by
     * membership of that type.
     */
    private record ParsedEntityList(Set<Identifier> ids, Set<TagKey<EntityType<?>>> tags) {}
    private record ParsedBiomeList(Set<Identifier> ids, Set<TagKey<Biome>> tags) {}

    /**
     * Keyed by the config list itself, so lookups use that list's own equals and hashCode;
     * concurrent maps allow spawn checks from several threads.
     */
    private static final ConcurrentHashMap<List<? extends String>, ParsedEntityList> ENTITY_LIST_CACHE = new ConcurrentHashMap<>();
    private static final ConcurrentHashMap<List<? extends String>, ParsedBiomeList> BIOME_LIST_CACHE = new ConcurrentHashMap<>();

    /**
     * Emptying both caches on a config event makes edited lists take effect; otherwise the old
     * parsed sets would keep matching the previous entries.
     */
    @SubscribeEvent
    public static void onConfigChange(ModConfigEvent event) {
        ENTITY_LIST_CACHE.clear();
        BIOME_LIST_CACHE.clear();
    }

    /**
     * Data-driven addition to the affected mobs, checked last in isRestrictedMob after the config
     * lists.
     */
    static final TagKey<EntityType<?>> AFFECTED_BASE_MOBS_TAG = TagKey.create(
            Registries.ENTITY_TYPE,
            Identifier.fromNamespaceAndPath("newwind", "affected_base_mobs")
    );

    /**
     * Uses instanceof, so subclasses count too: a Husk passes as a Zombie and a Cave Spider as a
     * Spider.
     */
    static boolean isHardcodedBaseMob(Mob entity) {
        return entity instanceof Zombie
                || entity instanceof AbstractSkeleton
                || entity instanceof Creeper
                || entity instanceof EnderMan
                || entity instanceof Spider;
    }

    /**
     * An empty list returns false before touching the cache. Otherwise the type matches if its
     * exact id is listed or it belongs to any listed tag.
     */
    static boolean matchesEntityList(EntityType<?> type, List<? extends String> list) {
        if (list.isEmpty()) return false;
        ParsedEntityList parsed = ENTITY_LIST_CACHE.computeIfAbsent(list, SpawnFilters::parseEntityList);
        if (parsed.ids.contains(EntityType.getKey(type))) return true;
        for (TagKey<EntityType<?>> tag : parsed.tags) {
            if (type.is(tag)) return true;
        }
        return false;
    }

    /**
     * An entry "#ns:path" becomes only a tag after the hash is stripped, and any other entry
     * becomes an id. Entries that tryParse rejects are dropped silently, and the sets collapse
     * duplicates.
     */
    private static ParsedEntityList parseEntityList(List<? extends String> list) {
        Set<Identifier> ids = new HashSet<>();
        Set<TagKey<EntityType<?>>> tags = new HashSet<>();
        for (String entry : list) {
            if (entry.startsWith("#")) {
                Identifier tagId = Identifier.tryParse(entry.substring(1));
                if (tagId != null) {
                    tags.add(TagKey.create(Registries.ENTITY_TYPE, tagId));
                }
            } else {
                Identifier id = Identifier.tryParse(entry);
                if (id != null) {
                    ids.add(id);
                }
            }
        }
        // Immutable copies, so the cached value shared by all callers cannot be changed.
        return new ParsedEntityList(Set.copyOf(ids), Set.copyOf(tags));
    }

    /**
     * Order matters because exclusion beats every other rule: an excluded zombie returns false
     * even in ALL_HOSTILE mode. After that, the mode picks the base set, and the extra list and
     * the tag can only add types.
     */
    static boolean isRestrictedMob(Mob entity) {
        EntityType<?> type = entity.getType();

        if (matchesEntityList(type, NewWindConfig.SPAWN_EXCLUDED_MOBS.get())) {
            return false;
        }

        NewWindConfig.SpawnMobListMode mode = NewWindConfig.SPAWN_MOB_LIST_MODE.get();
        // In ALL_HOSTILE the hardcoded list is never consulted, so a non-Monster mob can only
        // qualify through the extra list or the tag. Any other mode uses the hardcoded classes
        // instead.
        if (mode == NewWindConfig.SpawnMobListMode.ALL_HOSTILE) {
            if (entity instanceof Monster) {
                return true;
            }
        } else {
            if (isHardcodedBaseMob(entity)) {
                return true;
            }
        }

        if (matchesEntityList(type, NewWindConfig.SPAWN_EXTRA_MOBS.get())) {
            return true;
        }

        if (type.is(AFFECTED_BASE_MOBS_TAG)) {
            return true;
        }

        return false;
    }

    /**
     * DISABLED turns this off for every dimension. Otherwise the full "namespace:path" string must
     * appear exactly in the configured list.
     */
    static boolean isAllowedDimension(ServerLevel sl) {
        NewWindConfig.SpawnMode mode = NewWindConfig.HEIGHT_SPAWN_MODE.get();
        if (mode == NewWindConfig.SpawnMode.DISABLED) return false;
        String dim = sl.dimension().identifier().toString();
        return NewWindConfig.HEIGHT_SPAWN_DIMENSIONS.get().contains(dim);
    }

    /**
     * A disabled filter or an empty allowlist both allow every biome, so an empty list means "no
     * restriction", not "nothing allowed".
     */
    static boolean isAllowedBiome(ServerLevelAccessor sl, BlockPos pos) {
        if (!NewWindConfig.SPAWN_BIOME_FILTER_ENABLED.get()) {
            return true;
        }
        List<? extends String> allowlist = NewWindConfig.SPAWN_BIOME_ALLOWLIST.get();
        if (allowlist.isEmpty()) {
            return true;
        }

        ParsedBiomeList parsed = BIOME_LIST_CACHE.computeIfAbsent(allowlist, SpawnFilters::parseBiomeList);
        Holder<Biome> biomeHolder = sl.getBiome(pos);

        // unwrapKey is empty for a holder without a registry key, and then only the tag loop can
        // match.
        if (biomeHolder.unwrapKey()
                .filter(k -> parsed.ids.contains(k.identifier()))
                .isPresent()) {
            return true;
        }

        for (TagKey<Biome> tag : parsed.tags) {
            if (biomeHolder.is(tag)) {
                return true;
            }
        }
        return false;
    }

    private static ParsedBiomeList parseBiomeList(List<? extends String> list) {
        Set<Identifier> ids = new HashSet<>();
        Set<TagKey<Biome>> tags = new HashSet<>();
        for (String entry : list) {
            if (entry.startsWith("#")) {
                Identifier tagId = Identifier.tryParse(entry.substring(1));
                if (tagId != null) {
                    tags.add(TagKey.create(Registries.BIOME, tagId));
                }
            } else {
                Identifier id = Identifier.tryParse(entry);
                if (id != null) {
                    ids.add(id);
                }
            }
        }
        return new ParsedBiomeList(Set.copyOf(ids), Set.copyOf(tags));
    }

    /**
     * A new moon counts only when the cached config flag is set. Otherwise any configured custom
     * phase being active makes the night dangerous.
     */
    static boolean isDangerousMoonNight(Level level) {
        boolean newMoon = NewWindConfigCache.spawnAllowNewMoon && MoonPhaseHelper.isNewMoon(level);
        return newMoon || isAnyAllowedCustomPhaseActive(level);
    }

    /**
     * An empty phase list returns false. Each name goes to the helper as written, and the first
     * active one wins.
     */
    private static boolean isAnyAllowedCustomPhaseActive(Level overworld) {
        for (String phase : NewWindConfig.SPAWN_ALLOWED_CUSTOM_PHASES.get()) {
            if (MoonPhaseHelper.isCustomPhaseActive(overworld, phase)) {
                return true;
            }
        }
        return false;
    }
}
