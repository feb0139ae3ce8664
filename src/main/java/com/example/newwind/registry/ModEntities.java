/*
 * Registers the mod's entity types in a deferred register. Its holders are bound only once the
 * register is attached to the mod bus and registration runs, which the start test checks. The
 * silver arrow type gets its resource key from the id the register passes in.
 */
package com.example.newwind.registry;

import com.example.newwind.entity.SilverArrowEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Newwind's entity types.
 */
public class ModEntities {
    /**
     * Each entry's supplier runs at registration time, not when the class loads. Until then
     * SILVER_ARROW is an unbound holder.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "newwind");

    /** Sized like a plain arrow. */
    public static final DeferredHolder<EntityType<?>, EntityType<SilverArrowEntity>> SILVER_ARROW =
            ENTITY_TYPES.register("silver_arrow", id -> EntityType.Builder.<SilverArrowEntity>of(SilverArrowEntity::new, MobCategory.MISC)
                    .sized(0.5F, 0.5F)
                    .build(ResourceKey.create(Registries.ENTITY_TYPE, id)));
}
