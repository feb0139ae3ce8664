package com.example.newwind.client.config;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

/**
 * Describes what a {@link RegistryPickerScreen} can offer as selectable entries.
 *
 * <ul>
 *   <li>Built-in registries (entity types) are read directly from
 *       {@link BuiltInRegistries}.</li>
 *   <li>World-local data (biomes, dimensions) is read from the current client
 *       connection and is empty when there is none.</li>
 * </ul>
 */
public interface PickerSource {

    /** Sorted namespaced ids of every concrete registry entry. */
    List<Identifier> entryIds();

    /** Sorted namespaced ids of every registered tag (without the leading {@code #}). */
    List<Identifier> tagIds();

    /**
     * Optional translated display name for an entry. Returns {@code null} when the
     * source has no localised name to offer.
     */
    @Nullable Component displayName(Identifier id);

    /** Entity types from the built-in registry. */
    PickerSource ENTITY = new EntityTypeSource();

    // ---- instances --------------------------------------------------------

    /** {@link BuiltInRegistries#ENTITY_TYPE} — translated names come from the entity type itself. */
    final class EntityTypeSource implements PickerSource {
        @Override
        public List<Identifier> entryIds() {
            // Natural Identifier order, so ids are sorted by namespace and then by path. toList()
            // returns an unmodifiable list.
            return BuiltInRegistries.ENTITY_TYPE.keySet().stream()
                    .sorted()
                    .toList();
        }

        @Override
        public List<Identifier> tagIds() {
            // Only the tag location is kept; the picker screen adds the leading '#' when it shows
            // or returns a tag.
            return BuiltInRegistries.ENTITY_TYPE.listTagIds()
                    .map(TagKey::location)
                    .sorted()
                    .toList();
        }

        @Override
        public @Nullable Component displayName(Identifier id) {
            // An id that is not in the registry maps to null rather than throwing, so the row is
            // shown without a translated name.
            EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.get(id)
                    .map(Holder::value)
                    .orElse(null);
            return type == null ? null : type.getDescription();
        }
    }

    /** Dimension keys reported by the client connection. */
    final class Dimension implements PickerSource {
        @Override
        public List<Identifier> entryIds() {
            Minecraft mc = Minecraft.getInstance();
            ClientPacketListener conn = mc.getConnection();
            // With no connection, for example from the title screen, there are no dimensions and
            // the picker shows its empty-source message.
            if (conn == null) return Collections.emptyList();
            return conn.levels().stream()
                    .map(ResourceKey::identifier)
                    .sorted()
                    .toList();
        }

        @Override
        public List<Identifier> tagIds() {
            return Collections.emptyList();
        }

        @Override
        public @Nullable Component displayName(Identifier id) {
            // Dimensions offer no translated name, so their rows show the id only.
            return null;
        }
    }

    /**
     * Biome registry exposed by the connected server. Returns empty when the
     * client has no connection or the registry cannot be looked up.
     */
    final class Biome implements PickerSource {
        @Override
        public List<Identifier> entryIds() {
            Registry<net.minecraft.world.level.biome.Biome> reg = biomeRegistry();
            // The registry is looked up again on every call, so results always follow the current
            // connection.
            return reg == null ? Collections.emptyList() : reg.keySet().stream().sorted().toList();
        }

        @Override
        public List<Identifier> tagIds() {
            Registry<net.minecraft.world.level.biome.Biome> reg = biomeRegistry();
            return reg == null ? Collections.emptyList()
                    : reg.listTagIds().map(TagKey::location).sorted().toList();
        }

        @Override
        public @Nullable Component displayName(Identifier id) {
            return null;
        }

        private static @Nullable Registry<net.minecraft.world.level.biome.Biome> biomeRegistry() {
            ClientPacketListener conn = Minecraft.getInstance().getConnection();
            if (conn == null) return null;
            try {
                // Any failure, including lookupOrThrow finding no biome registry, becomes null,
                // which makes both list methods return empty.
                return conn.registryAccess().lookupOrThrow(Registries.BIOME);
            } catch (Throwable t) {
                return null;
            }
        }
    }
}
