// Stand-in for the loader's AttachmentHolder: attached data by type, created from the default on first read, saved through each type's map codec, one compound per type.
package net.neoforged.neoforge.attachment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    @SuppressWarnings("unchecked") public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.createDefault()); }
    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }
    /**
     * This stub stores a null value as given, whereas the loader's setData rejects null.
     */
    @SuppressWarnings("unchecked") public <T> T setData(AttachmentType<T> type, T value) { return (T) attachments.put(type, value); }
    @SuppressWarnings("unchecked")
    protected void saveAttachments(ValueOutput out) {
        ValueOutput child = out.child("neoforge:attachments");
        attachments.forEach((type, value) -> { Identifier id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type); if (type.codec() != null && id != null) child.store(id.toString(), ((com.mojang.serialization.MapCodec<Object>) type.codec()).codec(), value); });
    }
    @SuppressWarnings("unchecked")
    protected void loadAttachments(ValueInput in) {
        in.child("neoforge:attachments").ifPresent(child -> NeoForgeRegistries.ATTACHMENT_TYPES.forEach(type -> {
            if (type.codec() != null) child.read(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), ((com.mojang.serialization.MapCodec<Object>) type.codec()).codec()).ifPresent(v -> attachments.put(type, v));
        }));
    }
}
