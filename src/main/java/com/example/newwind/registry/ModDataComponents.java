package com.example.newwind.registry;

import com.example.newwind.item.NotebookContents;
import com.mojang.serialization.Codec;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's item data components. Both are saved with the stack and synced to clients.
 */
public class ModDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "newwind");

    /** What an Alchemist's Notebook knows. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<NotebookContents>> NOTEBOOK_CONTENTS =
            DATA_COMPONENTS.register("notebook_contents", () -> DataComponentType.<NotebookContents>builder()
                    .persistent(NotebookContents.CODEC)
                    .networkSynchronized(NotebookContents.STREAM_CODEC)
                    .build());

    /** Marks food that has been salted once, so it can't be salted again. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<Boolean>> IS_SALTED =
            DATA_COMPONENTS.register("is_salted", () -> DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL)
                    .networkSynchronized(ByteBufCodecs.BOOL)
                    .build());
}
