/*
 * Registers the mod's block entity types under the "newwind" namespace through a NeoForge deferred
 * register. Each type pairs a block entity constructor with the one block allowed to host it. The
 * suppliers call get() on ModBlocks holders, so they only work when the register fires after the
 * block registry has been filled. The register must be attached to the mod event bus before any of
 * these holders can resolve.
 */
package com.example.newwind.registry;

import com.example.newwind.blockentity.ActiveIncubatorBlockEntity;
import com.example.newwind.blockentity.AlchemyCauldronBlockEntity;
import com.example.newwind.blockentity.BeetrootCauldronBlockEntity;
import com.example.newwind.blockentity.InfectionBlockEntity;
import com.example.newwind.blockentity.PotionCauldronBlockEntity;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {

    /**
     * Keyed on the vanilla block entity type registry, so the entries become IDs such as
     * newwind:active_incubator.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "newwind");

    /**
     * The block set is the full list of blocks this type reports as valid hosts; here it is a
     * single incubator block, read lazily inside the supplier.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ActiveIncubatorBlockEntity>> ACTIVE_INCUBATOR = BLOCK_ENTITIES.register(
            "active_incubator",
            () -> new BlockEntityType<>(ActiveIncubatorBlockEntity::new, Set.<Block>of(ModBlocks.ACTIVE_INCUBATOR.get())));

    /**
     * The registry name does not have to match the block's name: this type is
     * "infection_block_entity" while its block is "infection_block".
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<InfectionBlockEntity>> INFECTION_BLOCK_ENTITY =
        BLOCK_ENTITIES.register("infection_block_entity",
            () -> new BlockEntityType<>(InfectionBlockEntity::new, Set.<Block>of(ModBlocks.INFECTION_BLOCK.get())));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<BeetrootCauldronBlockEntity>> BEETROOT_CAULDRON =
            BLOCK_ENTITIES.register("beetroot_cauldron",
                    () -> new BlockEntityType<>(BeetrootCauldronBlockEntity::new, Set.<Block>of(ModBlocks.BEETROOT_CAULDRON.get())));

    /**
     * The potion and alchemy cauldron types follow the same single-block pattern, each bound to
     * the cauldron block of the same name.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<PotionCauldronBlockEntity>> POTION_CAULDRON =
            BLOCK_ENTITIES.register("potion_cauldron",
                    () -> new BlockEntityType<>(PotionCauldronBlockEntity::new, Set.<Block>of(ModBlocks.POTION_CAULDRON.get())));

    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<AlchemyCauldronBlockEntity>> ALCHEMY_CAULDRON =
            BLOCK_ENTITIES.register("alchemy_cauldron",
                    () -> new BlockEntityType<>(AlchemyCauldronBlockEntity::new, Set.<Block>of(ModBlocks.ALCHEMY_CAULDRON.get())));
}
