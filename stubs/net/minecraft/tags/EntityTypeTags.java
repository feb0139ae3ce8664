// Stand-in for the game's EntityTypeTags: the vanilla tag keys the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

public final class EntityTypeTags {
    public static final TagKey<net.minecraft.world.entity.EntityType<?>> UNDEAD = TagKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("undead"));
    private EntityTypeTags() {}
}
