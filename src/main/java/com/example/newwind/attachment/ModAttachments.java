package com.example.newwind.attachment;

import com.mojang.serialization.Codec;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Data Newwind attaches to entities. Saved ones are written with the entity; the ones the client
 * renderers read are synced.
 */
public final class ModAttachments {
    public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.Keys.ATTACHMENT_TYPES, "newwind");

    /** Saved with PillagerRetreatState.CODEC, which keeps only the cooldown. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<PillagerRetreatState>> PILLAGER_RETREAT_STATE =
            ATTACHMENT_TYPES.register("pillager_retreat_state",
                    () -> AttachmentType.builder(() -> PillagerRetreatState.EMPTY).serialize(PillagerRetreatState.CODEC.fieldOf("cooldown")).build());

    /** Set on some incubator spawns. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Boolean>> IS_INFECTED =
            ATTACHMENT_TYPES.register("is_infected",
                    () -> AttachmentType.builder(() -> false).serialize(Codec.BOOL.fieldOf("value")).build());

    /** The holstered weapon drawn by the secondary weapon layer; empty means none. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<ItemStack>> SECONDARY_WEAPON =
            ATTACHMENT_TYPES.register("secondary_weapon",
                    () -> AttachmentType.builder(() -> ItemStack.EMPTY).serialize(ItemStack.OPTIONAL_CODEC.fieldOf("stack")).sync(ItemStack.OPTIONAL_STREAM_CODEC).build());

    /** The pillagers' own holstered weapon, kept apart from SECONDARY_WEAPON. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<ItemStack>> PILLAGER_SECONDARY_WEAPON =
            ATTACHMENT_TYPES.register("pillager_secondary_weapon",
                    () -> AttachmentType.builder(() -> ItemStack.EMPTY).serialize(ItemStack.OPTIONAL_CODEC.fieldOf("stack")).sync(ItemStack.OPTIONAL_STREAM_CODEC).build());

    /** Size a slime is changing to; 0 means no transition. Only drawn, so synced and not saved. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> SLIME_TRANSITION_TARGET =
            ATTACHMENT_TYPES.register("slime_transition_target",
                    () -> AttachmentType.builder(() -> 0).sync(ByteBufCodecs.VAR_INT).build());

    /** Ticks of the running slime transition, read by the renderer. */
    public static final DeferredHolder<AttachmentType<?>, AttachmentType<Integer>> SLIME_TRANSITION_TICKS =
            ATTACHMENT_TYPES.register("slime_transition_ticks",
                    () -> AttachmentType.builder(() -> 0).sync(ByteBufCodecs.VAR_INT).build());

    private ModAttachments() {}
}
