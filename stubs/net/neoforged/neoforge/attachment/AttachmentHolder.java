// Stand-in for the loader's AttachmentHolder: attached data by type, created from the default on first read, saved through each type's codec.
package net.neoforged.neoforge.attachment;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder {
    public static final String ATTACHMENTS_KEY = "neoforge:attachments";
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.createDefault()); }
    public <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }
    public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }
    @SuppressWarnings("unchecked")
    public <T> T setData(AttachmentType<T> type, T value) { return (T) attachments.put(type, value); }
    @SuppressWarnings("unchecked")
    public <T> T removeData(AttachmentType<T> type) { return (T) attachments.remove(type); }

    @SuppressWarnings("unchecked")
    protected void saveAttachments(ValueOutput out) {
        ValueOutput child = null;
        for (Map.Entry<AttachmentType<?>, Object> e : attachments.entrySet()) {
            AttachmentType<Object> type = (AttachmentType<Object>) e.getKey();
            Identifier id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type);
            if (type.codec() == null || id == null) continue;
            if (child == null) child = out.child(ATTACHMENTS_KEY);
            child.store(id.toString(), type.codec(), e.getValue());
        }
    }
    @SuppressWarnings("unchecked")
    protected void loadAttachments(ValueInput in) {
        in.child(ATTACHMENTS_KEY).ifPresent(child -> NeoForgeRegistries.ATTACHMENT_TYPES.keySet().forEach(id -> {
            AttachmentType<Object> type = (AttachmentType<Object>) NeoForgeRegistries.ATTACHMENT_TYPES.getValue(id);
            if (type.codec() != null) child.read(id.toString(), type.codec()).ifPresent(v -> attachments.put(type, v));
        }));
    }
}
