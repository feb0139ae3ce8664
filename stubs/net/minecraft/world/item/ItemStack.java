// Stand-in for the game's ItemStack: an item, a count and the components changed from the item's defaults.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> patch = new LinkedHashMap<>();
    private static final Object REMOVED = new Object();
    private static final com.mojang.serialization.Codec<Map<DataComponentType<?>, Object>> PATCH_CODEC = new com.mojang.serialization.Codec<>() {
        public <T> com.mojang.serialization.DataResult<T> encodeStart(com.mojang.serialization.DynamicOps<T> ops, Map<DataComponentType<?>, Object> patch) {
            Map<T, T> out = new LinkedHashMap<>();
            for (Map.Entry<DataComponentType<?>, Object> e : patch.entrySet()) {
                net.minecraft.resources.Identifier id = net.minecraft.core.registries.BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey());
                if (id == null || e.getKey().isTransient()) continue;
                if (e.getValue() == REMOVED) { out.put(ops.createString("!" + id), ops.createMap(Map.of())); continue; }
                com.mojang.serialization.DataResult<T> r = encodeValue(e.getKey(), e.getValue(), ops);
                if (r.isError()) return r;
                out.put(ops.createString(id.toString()), r.getOrThrow());
            }
            return com.mojang.serialization.DataResult.success(ops.createMap(out));
        }
        public <T> com.mojang.serialization.DataResult<Map<DataComponentType<?>, Object>> parse(com.mojang.serialization.DynamicOps<T> ops, T input) {
            return ops.getMapValues(input).flatMap(s -> {
                Map<DataComponentType<?>, Object> m = new LinkedHashMap<>();
                for (com.mojang.datafixers.util.Pair<T, T> p : (Iterable<com.mojang.datafixers.util.Pair<T, T>>) s::iterator) {
                    String k = ops.getStringValue(p.getFirst()).result().orElse("");
                    boolean removed = k.startsWith("!");
                    net.minecraft.resources.Identifier id = net.minecraft.resources.Identifier.tryParse(removed ? k.substring(1) : k);
                    DataComponentType<?> type = id == null ? null : net.minecraft.core.registries.BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id);
                    if (type == null || type.isTransient()) return com.mojang.serialization.DataResult.error(() -> "Unknown item component " + k);
                    if (removed) { m.put(type, REMOVED); continue; }
                    com.mojang.serialization.DataResult<?> v = type.codec().parse(ops, p.getSecond());
                    if (v.isError()) return com.mojang.serialization.DataResult.error(() -> k + ": " + v.message());
                    m.put(type, v.getOrThrow());
                }
                return com.mojang.serialization.DataResult.success(m);
            });
        }
    };
    private static com.mojang.serialization.DataResult<Item> nonAir(Item item) { return item == Items.AIR ? com.mojang.serialization.DataResult.error(() -> "Item must not be minecraft:air") : com.mojang.serialization.DataResult.success(item); }
    @SuppressWarnings("unchecked") private static <T, V> com.mojang.serialization.DataResult<T> encodeValue(DataComponentType<V> type, Object v, com.mojang.serialization.DynamicOps<T> ops) { return type.codec().encodeStart(ops, (V) v); }
    /**
     * The game's CODEC limits count to 1 through 99 and checks it against the max stack size; this
     * stub accepts any count.
     */
    public static final com.mojang.serialization.Codec<ItemStack> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            net.minecraft.core.registries.BuiltInRegistries.ITEM.byNameCodec().flatXmap(ItemStack::nonAir, ItemStack::nonAir).fieldOf("id").forGetter(ItemStack::getItem),
            com.mojang.serialization.Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
            PATCH_CODEC.optionalFieldOf("components", Map.of()).forGetter(s -> s.patch)
    ).apply(i, (item, count, patch) -> { ItemStack s = new ItemStack(item, count); s.patch.putAll(patch); return s; }));
    // As CODEC, but the empty stack is an empty map.
    public static final com.mojang.serialization.Codec<ItemStack> OPTIONAL_CODEC = new com.mojang.serialization.Codec<>() {
        public <T> com.mojang.serialization.DataResult<T> encodeStart(com.mojang.serialization.DynamicOps<T> ops, ItemStack s) { return s.isEmpty() ? com.mojang.serialization.DataResult.success(ops.createMap(Map.of())) : CODEC.encodeStart(ops, s); }
        public <T> com.mojang.serialization.DataResult<ItemStack> parse(com.mojang.serialization.DynamicOps<T> ops, T t) { return ops.getMapValues(t).result().filter(m -> m.findAny().isEmpty()).isPresent() ? com.mojang.serialization.DataResult.success(EMPTY) : CODEC.parse(ops, t); }
    };

    /**
     * The game's stream codec writes the item id, count and component patch in binary; this stub
     * sends one JSON string, empty for the empty stack.
     */
    public static final net.minecraft.network.codec.StreamCodec<net.minecraft.network.RegistryFriendlyByteBuf, ItemStack> OPTIONAL_STREAM_CODEC = net.minecraft.network.codec.StreamCodec.of(
            (buf, s) -> net.minecraft.network.codec.ByteBufCodecs.STRING_UTF8.encode(buf, s.isEmpty() ? "" : CODEC.encodeStart(com.mojang.serialization.JsonOps.INSTANCE, s).getOrThrow().toString()),
            buf -> { String j = net.minecraft.network.codec.ByteBufCodecs.STRING_UTF8.decode(buf); return j.isEmpty() ? EMPTY : CODEC.parse(com.mojang.serialization.JsonOps.INSTANCE, com.google.gson.JsonParser.parseString(j)).getOrThrow(); });
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.asItem(); this.count = count; }
    public ItemStack(Holder<Item> item, int count) { this(item.value(), count); }

    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public boolean isEmpty() { return item == null || item == Items.AIR || count <= 0; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int c) { count = c; }
    public void grow(int n) { count += n; }
    public void shrink(int n) { count -= n; }
    public void consume(int n, net.minecraft.world.entity.LivingEntity entity) { if (entity == null || !(entity instanceof net.minecraft.world.entity.player.Player p && p.getAbilities().instabuild)) shrink(n); }
    public ItemStack copy() { return copyWithCount(getCount()); }
    public ItemStack copyWithCount(int c) { if (isEmpty()) return EMPTY; ItemStack s = new ItemStack(item, c); s.patch.putAll(patch); return s; }
    public boolean is(Item i) { return getItem() == i; }
    public boolean is(TagKey<Item> tag) { return !isEmpty() && getItem().builtInRegistryHolder().is(tag); }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        if (isEmpty()) return null;
        Object v = patch.get(type);
        if (v == REMOVED) return null;
        return v != null ? (T) v : item.components().get(type);
    }
    public <T> T getOrDefault(DataComponentType<? extends T> type, T def) { T v = get(type); return v == null ? def : v; }
    public boolean has(DataComponentType<?> type) { return get(type) != null; }
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) { T old = get(type); if (value == null) remove(type); else patch.put(type, value); return old; }
    public <T> T remove(DataComponentType<? extends T> type) { T old = get(type); if (item != null && item.components().has(type)) patch.put(type, REMOVED); else patch.remove(type); return old; }
    public DataComponentMap getComponents() {
        if (isEmpty()) return DataComponentMap.EMPTY;
        Map<DataComponentType<?>, Object> m = item.components().asMap();
        patch.forEach((k, v) -> { if (v == REMOVED) m.remove(k); else m.put(k, v); });
        return new DataComponentMap(m);
    }

    public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }
    /**
     * The game also treats a stack with the unbreakable component as not damageable; this stub
     * ignores that component.
     */
    public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && has(DataComponents.DAMAGE); }
    public int getDamageValue() { return getOrDefault(DataComponents.DAMAGE, 0); }
    /**
     * The game clamps the damage to the range zero to max damage; this stub only stops it going
     * below zero.
     */
    public void setDamageValue(int d) { set(DataComponents.DAMAGE, Math.max(0, d)); }
    public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
    /**
     * The game runs this only on the server, lets enchantments reduce the damage and reports the
     * break to the equipment slot; here the raw amount is added and the slot is unused.
     */
    public void hurtAndBreak(int amount, net.minecraft.world.entity.LivingEntity entity, net.minecraft.world.entity.EquipmentSlot slot) {
        if (!isDamageableItem() || (entity instanceof net.minecraft.world.entity.player.Player p && p.getAbilities().instabuild)) return;
        setDamageValue(getDamageValue() + amount);
        if (getDamageValue() >= getMaxDamage()) { shrink(1); }
    }
    public void hurtAndBreak(int amount, net.minecraft.server.level.ServerLevel level, net.minecraft.world.entity.LivingEntity entity, java.util.function.Consumer<Item> onBreak) {
        if (!isDamageableItem() || (entity instanceof net.minecraft.world.entity.player.Player p && p.getAbilities().instabuild)) return;
        setDamageValue(getDamageValue() + amount);
        if (getDamageValue() >= getMaxDamage()) { Item broken = getItem(); shrink(1); onBreak.accept(broken); }
    }
    public ItemStack transmuteCopy(ItemLike item, int count) { if (isEmpty()) return EMPTY; ItemStack s = new ItemStack(item, count); s.patch.putAll(patch); return s; }
    public ItemStack getCraftingRemainder() { return isEmpty() ? EMPTY : item.getCraftingRemainder(this); }
    public Component getHoverName() { Component c = get(DataComponents.CUSTOM_NAME); return c != null ? c : getItem().getName(this); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || Objects.equals(a.getComponents().asMap(), b.getComponents().asMap())); }
    @Override public String toString() { return getCount() + " " + getItem(); }
}
